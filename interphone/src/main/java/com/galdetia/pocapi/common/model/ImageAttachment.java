/*
 * Plain serializable holder for one image attachment: the constructor or the setters fill five
 * fields, the getters hand them back, and toString prints all of them. Nothing is checked or
 * derived, so any field, including id, may be null.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   图片附件. path is the file the message was made with, originalPath the full-size local
 * file (the sent file, or the downloaded one), url the media server's uuid of it.
 */
public class ImageAttachment implements Serializable {
    /**
     * Fixed version id for Java serialization; instances written under a different value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String path;
    private String originalPath;
    private String url;
    private String extension;

    public ImageAttachment() {
    }

    /**
     * Arguments go in the order id, path, originalPath, url, extension, and each is stored as
     * given with no null checks.
     */
    public ImageAttachment(Long id, String path, String originalPath, String url, String extension) {
        this.id = id;
        this.path = path;
        this.originalPath = originalPath;
        this.url = url;
        this.extension = extension;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "ImageAttachment{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", url='" + url + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
