/*
 * Plain mutable holder for one configuration row. ConfigPropertiesHelper builds it from a query
 * and takes it back for saving. Nothing is validated, so the String fields may be null.
 */
package com.ixlanex.configuration.database.model;

/**
 * One configuration entry: its name (the key), its value, whether it was changed on the device
 * after the configuration package set it, and a remark.
 */
public class ConfigProperties {

    private String name;
    private String value;
    /**
     * Saved to the database as 1 or 0. Its getter is getIsModified.
     */
    private boolean isModified;
    private String remark;

    public ConfigProperties() {
    }

    public ConfigProperties(String name, String value, boolean isModified, String remark) {
        this.name = name;
        this.value = value;
        this.isModified = isModified;
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes.
        return "ConfigProperties{name='" + name + "', value='" + value + "', isModified=" + isModified
                + ", remark='" + remark + "'}";
    }
}
