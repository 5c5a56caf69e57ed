/*
 * Shares a web page link to WeChat through the WeChat open SDK, using a single instance that is
 * created lazily. init must run before shareWebChat, because shareWebChat dereferences the IWXAPI
 * that init creates. It also uses the stored context for the toast shown when WeChat is missing.
 */
package com.vallavia.minenavi.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WeChatSharePresenter {

    /**
     * Kept from init for the toast in shareWebChat.
     */
    private Context mContext;

    /** 微信 */
    private IWXAPI mWXAPI;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        public static final WeChatSharePresenter instance = new WeChatSharePresenter();
    }

    public static WeChatSharePresenter getInstance() {
        return SingletonHolder.instance;
    }

    private WeChatSharePresenter() {

    }

    public void init(Context context) {
        mContext = context;

        // 微信
        mWXAPI = WXAPIFactory.createWXAPI(context, "", true);
        mWXAPI.registerApp("");
    }

    /**
     * 分享网页到微信
     * @param url
     * @param title
     * @param description
     * @param bitmap
     * @param isWeChatFriend 是否分享给微信好友，否则分享到朋友圈
     */
    public void shareWebChat(String url, String title, String description, Bitmap bitmap, boolean isWeChatFriend) {
        // 判断是否安装微信
        if (!mWXAPI.isWXAppInstalled()) {
            // 未安装微信App，提示安装
            Toast.makeText(mContext, "未检测到微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // webpage
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // true sends to a chat session with a friend, and false posts to the timeline.
        req.scene = isWeChatFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        mWXAPI.sendReq(req);
    }
}
