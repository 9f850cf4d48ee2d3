/*
 * One module group for ModuleExpandableListAdapter: id, name, a default-expansion flag and its
 * sub-forum list. isExtend and forumChildList have getters only, and a null child list is treated
 * by the adapter as having no children.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import java.util.ArrayList;

/**
 * 论坛模块(分组)
 */
public class ForumModuleItem {
    private int id;
    private String name;
    private int isExtend;//1默认展开
    private ArrayList<ForumModuleChildItem> forumChildList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsExtend() {
        return isExtend;
    }

    public ArrayList<ForumModuleChildItem> getForumChildList() {
        return forumChildList;
    }

}
