/*
 * Holds a WeChat user's openid, unionid, nickname, sex and head image URL, each behind a getter
 * and setter.
 */
package com.torbevo.max.model.response.wechat;

public class WeChatUserInfoResponse {

    private String openid;
    private String unionid;
    private String nickname;
    /**
     * An Integer rather than an int, so it stays null when the reply leaves it unset.
     */
    private Integer sex;
    private String headimgurl;

    /**
     * Accessors use camel case while the fields are all lowercase, so the bean property names
     * (openId, unionId, headImgUrl) differ from the field names.
     */
    public String getOpenId() {
        return openid;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public String getUnionId() {
        return unionid;
    }

    public void setUnionId(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getHeadImgUrl() {
        return headimgurl;
    }

    public void setHeadImgUrl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
