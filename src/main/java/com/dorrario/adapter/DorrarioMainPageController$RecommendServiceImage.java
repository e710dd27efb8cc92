package com.dorrario.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dorrario.protocol.Wallet.Public.AppService;

/**
 * 保存每个小程序icon与角标等需要代码层自行拉取资源文件的类引用
 */
public class DorrarioMainPageController$RecommendServiceImage {
    /**
     * Holds the entry's basic id, not its position. It stays -1 until set, and findRecommendImage
     * searches by it.
     */
    public int index = -1;

    // network url
    public String imageUrl = null;

    // null if it was not loaded yet
    public Drawable drawable = null;

    // shouldLoad = true if it's needed to load
    public Boolean shouldLoad = false;

    // ImageView of object
    public ImageView imageView = null;

    // itemView that was added to find ImageView
    public View itemView = null;

    // holds the AppService
    public AppService service = null;
}
