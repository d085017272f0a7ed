package com.tencent.ysdk.module.user;

import java.util.Vector;

/** Stand-in for the Tencent YSDK's relation result (com.tencent.ysdk.module.user.UserRelationRet). */
public class UserRelationRet {
    public int flag;
    public String msg;
    public int platform;
    public Vector<PersonInfo> persons;
}
