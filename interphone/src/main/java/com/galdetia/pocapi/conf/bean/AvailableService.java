package com.galdetia.pocapi.conf.bean;

/**
 * Which services the platform has switched on for this user: multimedia messages, video, area
 * groups. All are on until the platform answers otherwise.
 */
public class AvailableService {
    private boolean medieaEnable = true;
    private boolean vedioEnable = true;
    private boolean areaGroupEnable = true;

    public boolean isMedieaEnable() {
        return medieaEnable;
    }

    public void setMedieaEnable(boolean medieaEnable) {
        this.medieaEnable = medieaEnable;
    }

    public boolean isVedioEnable() {
        return vedioEnable;
    }

    public void setVedioEnable(boolean vedioEnable) {
        this.vedioEnable = vedioEnable;
    }

    public boolean isAreaGroupEnable() {
        return areaGroupEnable;
    }

    public void setAreaGroupEnable(boolean areaGroupEnable) {
        this.areaGroupEnable = areaGroupEnable;
    }

    @Override
    public String toString() {
        return "AvailableService{" +
                "medieaEnable=" + medieaEnable +
                ", vedioEnable=" + vedioEnable +
                ", areaGroupEnable=" + areaGroupEnable +
                '}';
    }
}
