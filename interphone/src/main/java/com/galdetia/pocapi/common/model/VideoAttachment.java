/*
 * Serializable holder for one video attachment, filled through the six-argument constructor or the
 * setters and read back through the getters; toString prints every field. No field is validated or
 * computed, and duration is the only primitive, so it reads 0 rather than null when never set.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   视频附件: local file, its thumbnail, the media server's uuid of it, duration in ms.
 */
public class VideoAttachment implements Serializable {
    /**
     * Fixed serialization version; instances written under another value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String path;
    private String thumbnailPath;
    private String url;
    private String extension;
    private long duration;

    public VideoAttachment() {
    }

    /**
     * Argument order is id, path, thumbnailPath, url, extension, duration; swapping the
     * neighbouring path and thumbnailPath still compiles but stores each in the other's field.
     */
    public VideoAttachment(Long id, String path, String thumbnailPath, String url, String extension, long duration) {
        this.id = id;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.url = url;
        this.extension = extension;
        this.duration = duration;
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

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "VideoAttachment{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", url='" + url + '\'' +
                ", extension='" + extension + '\'' +
                ", duration=" + duration +
                '}';
    }
}
