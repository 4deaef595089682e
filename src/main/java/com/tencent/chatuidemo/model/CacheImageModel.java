/*
 * Holds the identifiers of one chat image, a thumbnail ID and an original-image ID, together with
 * its TIMImage, a data path and a long field tiem, as a serializable value object. It is filled
 * either by the three-argument constructor or by the empty constructor plus setters.
 */
package com.tencent.chatuidemo.model;

import com.tencent.imsdk.TIMImage;

import java.io.Serializable;

/**
 * 图片聊天窗口标记信息
 **/
public class CacheImageModel implements Serializable{
    private long tiem;
    private String normalId;//缩略地址
    private String lagerId;//原图地址

    private TIMImage image;//文件信息

    private String datapath;//路径地址

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public CacheImageModel(String normalId, String lagerId, TIMImage image) {
        this.normalId = normalId;
        this.lagerId = lagerId;
        this.image = image;
    }




    public TIMImage getImage() {
        return image;
    }

    public void setImage(TIMImage image) {
        this.image = image;
    }

    public long getTiem() {
        return tiem;
    }

    public void setTiem(long tiem) {
        this.tiem = tiem;
    }

    public String getNormalId() {
        return normalId;
    }

    public void setNormalId(String normalId) {
        this.normalId = normalId;
    }

    public String getLagerId() {
        return lagerId;
    }

    public void setLagerId(String lagerId) {
        this.lagerId = lagerId;
    }

    public CacheImageModel() {
    }

    @Override
    public String toString() {
        // Prints only the two IDs and leaves out the image, path and tiem.
        return "CacheImageModel{" +
                "normalId='" + normalId + '\'' +
                ", lagerId='" + lagerId + '\'' +
                '}';
    }
}
