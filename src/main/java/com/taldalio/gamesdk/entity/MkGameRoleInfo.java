/*
 * Mutable holder for a game role's details, grouped into required, suggested and added fields.
 * Each field starts with a placeholder, such as level 1, coin count "0" or an empty JSON friend
 * list. dataType says which event the data belongs to, using the COMMIT_* values 1 to 5. There are
 * two text forms: toString prints a subset with dataType turned into a label by getDataTypeStr,
 * and printAllGameInfo prints every field with dataType as its raw number.
 */
package com.taldalio.gamesdk.entity;

import org.json.JSONArray;

public class MkGameRoleInfo {
    //必选项
    private String roleID             = "";       //角色ID，在游戏中的角色ID
    private String roleName           = "";       //角色名
    private int roleLevel             = 1;        //角色等级
    private int vipLevel              = 0;        //VIP等级
    private String familyName         = "";       //所属家族的名字
    private String coinNum            = "0";       //游戏中   拥有的游戏货币数量   Coin
    /**
     * Defaults to 0, which matches no COMMIT_* constant, so getDataTypeStr returns "额外类型:0" until
     * setDataType is called.
     */
    private int dataType              = 0;        //数据类型，取值见COMMIT_*常量
    private String extras             = "";       //附加信息
//------------------------建议字段
    private String roleCategory       = "";       //角色类型
    private int serverID              = 0;        //服务器ID
    private String serverName         = "";       //服务器名
    /**
     * Both time fields are longs that start at 0. Their notes say they hold Unix timestamps, but
     * no code here checks the unit.
     */
    private long createRoleTime       = 0;        //创建角色时间，Unix时间戳
    private long levelUpTime          = 0;        //角色等级变化时间，Unix时间戳
//-------------------------新加项
    private String roleGender           = "其他";       //角色性别
    private String rolePower            = "0";       //角色战斗力
    private String familyRoleId         = "0";       //职位ID
    private String familyRoleName       = "普通成员";       //公会职位类型名称
    private String roleCategoryId       = "0";       //角色类型ID
    /**
     * Each instance gets its own empty JSONArray, so printAllGameInfo shows [] rather than null
     * when no friends are set.
     */
    private JSONArray friendList          = new JSONArray();  //好友列表（需要转成json数组格式）

    /**
     * The five event codes are consecutive, 1 to 5. getDataTypeStr maps each to a label and treats
     * any other value as an extra type.
     */
    public static final int COMMIT_SELECT_SERVER = 1;
    public static final int COMMIT_CREATE_ROLE   = 2;
    public static final int COMMIT_START_GAME    = 3;
    public static final int COMMIT_LEVEL_UP      = 4;
    public static final int COMMIT_LOGOUT        = 5;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Stores any int without checking it against the COMMIT_* constants; values outside them only
     * change the label getDataTypeStr builds.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public long getLevelUpTime() {
        return levelUpTime;
    }

    public void setLevelUpTime(long levelUpTime) {
        this.levelUpTime = levelUpTime;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getFamilyRoleId() {
        return familyRoleId;
    }

    public void setFamilyRoleId(String familyRoleId) {
        this.familyRoleId = familyRoleId;
    }

    public String getFamilyRoleName() {
        return familyRoleName;
    }

    public void setFamilyRoleName(String familyRoleName) {
        this.familyRoleName = familyRoleName;
    }

    public String getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryId(String roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    /**
     * Returns the stored array itself, so a caller that adds entries to it changes this object's
     * friend list.
     */
    public JSONArray getFriendList() {
        return friendList;
    }

    /**
     * Stores the given reference as is; passing null makes printAllGameInfo print friendList=null.
     */
    public void setFriendList(JSONArray friendList) {
        this.friendList = friendList;
    }

    /**
     * Values outside the COMMIT_* constants fall through, so 7 gives "额外类型:7".
     */
    public String getDataTypeStr(){
        // Starts from the fallback label and overwrites it only when dataType equals a COMMIT_*
        // value. For example, 4 becomes "角色升级".
        String dataTypeStr = "额外类型:" + dataType;
        // Each comparison puts the constant first. The logout label ends with a space, and that
        // space carries into toString output.
        if(COMMIT_SELECT_SERVER == dataType) dataTypeStr = "选择服务器";
        else if(COMMIT_CREATE_ROLE == dataType) dataTypeStr = "创建角色";
        else if(COMMIT_START_GAME == dataType) dataTypeStr = "进入游戏";
        else if(COMMIT_LEVEL_UP == dataType) dataTypeStr = "角色升级";
        else if(COMMIT_LOGOUT == dataType) dataTypeStr = "游戏退出 ";

        return dataTypeStr;
    }
    /**
     * toString omits coinNum, roleCategory and every added field from roleGender to friendList.
     */
    @Override
    public String toString() {
        // dataType goes through getDataTypeStr here, so 3 appears as "进入游戏" rather than as a
        // number.
        return "MkGameRoleInfo{" +
                "roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", vipLevel=" + vipLevel +
                ", familyName='" + familyName + '\'' +
                ", dataType=" + getDataTypeStr() +
                ", extras='" + extras + '\'' +
                ", serverID=" + serverID +
                ", serverName='" + serverName + '\'' +
                ", createRoleTime=" + createRoleTime +
                ", levelUpTime=" + levelUpTime +
                '}';
    }

    /**
     * Unlike toString, this reports every field.
     */
    public String printAllGameInfo(){
        // Covers all nineteen instance fields. dataType prints as its raw number, and friendList
        // prints in JSONArray's own text form.
        return "MkGameRoleInfo{" +
                "roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", vipLevel=" + vipLevel +
                ", familyName='" + familyName + '\'' +
                ", coinNum='" + coinNum + '\'' +
                ", dataType=" + dataType +
                ", extras='" + extras + '\'' +
                ", roleCategory='" + roleCategory + '\'' +
                ", serverID=" + serverID +
                ", serverName='" + serverName + '\'' +
                ", createRoleTime=" + createRoleTime +
                ", levelUpTime=" + levelUpTime +
                ", roleGender='" + roleGender + '\'' +
                ", rolePower='" + rolePower + '\'' +
                ", familyRoleId='" + familyRoleId + '\'' +
                ", familyRoleName='" + familyRoleName + '\'' +
                ", roleCategoryId='" + roleCategoryId + '\'' +
                ", friendList=" + friendList +
                '}';
    }

}
