/*
 * Holds a Gson-mapped, Serializable login response with an app section, a list of per-business
 * entries, and the account's cell, email and first and last names. Fields are public and also
 * exposed by getters. findBizInfoById is the only logic: it walks the business list and returns
 * the first entry with a matching id. The top-level setters return the object so updates can be
 * chained.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AllBizStatusData implements Serializable {

    @SerializedName("app")
    public AppData appData;

    @SerializedName("biz_list")
    public List<BizInfo> bizInfoList;

    public String cell;
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public static class AppData implements Serializable {
        @SerializedName("name")
        public String appName;

        /**
         * Read from the "nav2bizid" key, mapping string keys to integer business ids; Gson leaves
         * it null when the key is absent.
         */
        @SerializedName("nav2bizid")
        public Map<String, Integer> navBizIdMap;

        @SerializedName("phone")
        public String phone;

        public String getAppName() {
            return appName;
        }

        public Map<String, Integer> getNavBizIdMap() {
            return navBizIdMap;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class BizInfo implements Serializable {
        @SerializedName("biz_auth_comment")
        public String bizAuthComment;

        /**
         * A primitive, so a missing "biz_id" leaves 0; findBizInfoById(0) would then match such an
         * entry.
         */
        @SerializedName("biz_id")
        public int bizId;

        @SerializedName("biz_name")
        public String bizName;

        /**
         * 404不可用
         */
        @SerializedName("biz_status")
        public int bizStatus;

        /**
         * Defaults to false when the key is missing.
         */
        @SerializedName("checked")
        public boolean checked;

        @SerializedName("lay_link")
        public String layLink;

        @SerializedName("lay_text")
        public String layText;

        /**
         * Static accessor that findBizInfoById uses to read an entry's id.
         */
        public static int extractBizId(BizInfo info) {
            return info.bizId;
        }

        public String getBizAuthComment() {
            return bizAuthComment;
        }

        public int getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public int getBizStatus() {
            return bizStatus;
        }

        public String getLayLink() {
            return layLink;
        }

        public String getLayText() {
            return layText;
        }

        /**
         * Only the exact value 404 counts as unavailable, so 0, 200 or any other code all return
         * true.
         */
        public boolean isBizAvailable() {
            return bizStatus != 404;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setBizAuthComment(String bizAuthComment) {
            this.bizAuthComment = bizAuthComment;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public void setBizStatus(int bizStatus) {
            this.bizStatus = bizStatus;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setLayLink(String layLink) {
            this.layLink = layLink;
        }

        public void setLayText(String layText) {
            this.layText = layText;
        }
    }

    /**
     * Compares ids with ==, so on duplicate ids the earlier list entry wins and later ones are
     * never returned. The result is null for a null list, an empty list or no match, so callers
     * must check it.
     */
    public BizInfo findBizInfoById(int id) {
        // The null check keeps the loop from throwing when "biz_list" was absent from the JSON.
        if (bizInfoList != null && !bizInfoList.isEmpty()) {
            for (BizInfo bizInfo : bizInfoList) {
                if (BizInfo.extractBizId(bizInfo) == id) {
                    return bizInfo;
                }
            }
        }
        return null;
    }

    public AppData getAppData() {
        return appData;
    }

    public List<BizInfo> getBizInfoList() {
        return bizInfoList;
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns this so calls chain, for example data.setCell(c).setEmail(e).setFirstName(f).
     */
    public AllBizStatusData setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public AllBizStatusData setEmail(String email) {
        this.email = email;
        return this;
    }

    public AllBizStatusData setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public AllBizStatusData setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }
}
