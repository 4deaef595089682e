/*
 * Lazily creates one shared GroupInfo under the class lock and holds three string constants that
 * name kinds of group.
 */
package com.tencent.chatuidemo.model;

/**
 * 单实例
 */

public class GroupInfo {
    public static GroupInfo instance;

    public synchronized static GroupInfo getInstance(){
        if (instance == null){
            instance = new GroupInfo();
        }
        return instance;
    }


    public static final String publicGroup = "Public";
    public static final String privateGroup = "Private";
    public static final String chatRoom = "ChatRoom";


  
}
