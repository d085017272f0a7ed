package com.tencent.ysdk.module.user;

/** Stand-in for the Tencent YSDK's friend record (com.tencent.ysdk.module.user.PersonInfo). */
public class PersonInfo {
    public String nickName, openId, userId, gender, pictureSmall, pictureMiddle, pictureLarge,
            province, city, country;
}
