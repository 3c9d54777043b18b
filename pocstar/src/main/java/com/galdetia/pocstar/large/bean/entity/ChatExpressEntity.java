package com.galdetia.pocstar.large.bean.entity;

/**
 * One tile of the chat's "more" panel: its icon, its name and what it does (type: 3 image,
 * 4 camera, 5 location, 6 voice, 7 video, 8 file).
 */
public class ChatExpressEntity {
    public int icon;
    public int name;
    public int type;

    public ChatExpressEntity(int icon, int name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }
}
