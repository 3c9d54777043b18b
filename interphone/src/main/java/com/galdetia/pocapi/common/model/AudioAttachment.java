/*
 * Holds one stored voice attachment: its row id, the voice's id, the local file, the server copy,
 * the length and the file extension. EchatMessage and EchatSession build one from a voice message,
 * save it, and keep the returned row id as their audioId; their getters load it back by that id.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   语音附件. audioId is the engine's id of a talk (PTT) voice, or the media uuid of a voice
 * message; url is where the server keeps it; path the local file; duration in milliseconds.
 */
public class AudioAttachment implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String audioId;
    private String path;
    private String url;
    private long duration;
    private String extension;

    public AudioAttachment() {
    }

    /**
     * Sets only the length. The id stays null and every string stays null.
     */
    public AudioAttachment(long duration) {
        this.duration = duration;
    }

    /**
     * id may be null for a row not yet saved. The message factories pass null and keep the id that
     * the save returns, not this object's field.
     */
    public AudioAttachment(Long id, String audioId, String path, String url, long duration, String extension) {
        this.id = id;
        this.audioId = audioId;
        this.path = path;
        this.url = url;
        this.duration = duration;
        this.extension = extension;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Prints every field, path and url included, so a log of this object shows the local file
     * location.
     */
    @Override
    public String toString() {
        return "AudioAttachment{" +
                "id=" + id +
                ", audioId='" + audioId + '\'' +
                ", path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", extension='" + extension + '\'' +
                '}';
    }
}
