/*
 * Holds a themed song collection's name, image, texts, address and song list as Serializable
 * fields that each setter assigns unchanged. Getters exist for specialName, thematicImage, address
 * and thematicDescription, while description and thematicSong are only written in this class.
 */
package com.calbedor.esog.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AnalysisSubjectInfo implements Serializable {

    private String specialName;// 专题名字

    private String thematicImage;// 主题照片

    private String description;

    /**
     * Raw ArrayList; setThematicSong stores the caller's reference, so later changes to that list
     * show here, and its elements must be serializable for the object to serialize.
     */
    private ArrayList thematicSong;// 主题歌曲

    private String address;

    private String thematicDescription;// 主题歌曲描述

    public final String getSpecialName() {
        return specialName;
    }

    public final String getThematicImage() {
        return thematicImage;
    }

    public final String getAddress() {
        return address;
    }

    public final String getThematicDescription() {
        return thematicDescription;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setThematicDescription(String thematicDescription) {
        this.thematicDescription = thematicDescription;
    }

    public void setThematicImage(String thematicImage) {
        this.thematicImage = thematicImage;
    }

    public void setThematicSong(ArrayList thematicSong) {
        this.thematicSong = thematicSong;
    }

}
