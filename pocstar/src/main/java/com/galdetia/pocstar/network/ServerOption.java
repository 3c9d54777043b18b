package com.galdetia.pocstar.network;

/**
 * HTTP server addresses ("host:port", upgrade a full address) of one platform: from the dispatch
 * server's service list (ConfigWrapper.loadDispatchServer) or the local profile
 * (RWWrapper.getServiceConfigOption). brand is the profile context, dns the dispatch servers.
 */
public class ServerOption {
    public String media;
    public String sos;
    public String video;
    public String gps;
    public String sgw;
    public String session;
    public String newpatrol;
    public String nettest;
    public String xintoc;
    public String upgrade;
    public String dns;
    public String brand;

    @Override
    public String toString() {
        return "ServerOption{" +
                "media='" + media + '\'' +
                ", sos='" + sos + '\'' +
                ", video='" + video + '\'' +
                ", gps='" + gps + '\'' +
                ", sgw='" + sgw + '\'' +
                ", session='" + session + '\'' +
                ", newpatrol='" + newpatrol + '\'' +
                ", nettest='" + nettest + '\'' +
                ", xintoc='" + xintoc + '\'' +
                ", upgrade='" + upgrade + '\'' +
                ", dns='" + dns + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
