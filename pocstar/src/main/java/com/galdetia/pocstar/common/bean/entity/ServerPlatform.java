package com.galdetia.pocstar.common.bean.entity;

import java.util.List;

/**
 * One entry of slclient.json platform.list: the platform type, its profile context, its dispatch
 * servers (dns) and upgrade address. name is what the platform list shows.
 */
public class ServerPlatform {
    public String type;
    public String name;
    public String context;
    public List<String> dns;
    public String upgrade_url;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ServerPlatform{type=" + type + ", name=" + name + ", context=" + context + ", dns=" + dns
                + ", upgrade_url=" + upgrade_url + "}";
    }
}
