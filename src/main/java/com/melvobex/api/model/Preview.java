/*
 * Media preview with its link and image; the three TYPE_ constants are the kinds defined for its
 * type field.
 */
package com.melvobex.api.model;

public class Preview {

    public int type;

    public String url;

    public String previewImage;

    public String title;

    public String linkUrl;

    public String subtitle;


    public static final int TYPE_ITUNES = 30001;

    public static final int TYPE_YOUTUBE = 30002;

    public static final int TYPE_SOUNDCLOUD = 30003;
}
