/*
 * Carries a login flow's state as plain mutable fields that screens fill through setters and read
 * through getters. Nothing is checked, so nulls and empty strings are stored as given. Alias
 * methods reach the same fields, so the last write through any alias wins. getIdentity builds a
 * map from the identity fields on each call, and the scene is kept only as a LoginScene's int. The
 * class is Serializable, so every field type must be too, as PromptPageData is.
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one login flow has learned so far, handed from screen to screen. The phone stands under
 * three names (cell, phone, phone number), the real name under two (real name, name), the ID number
 * under two (id number, id card), the typed code under two (verify code, phone code) and the masked
 * phone is the extra info: one value each. Setters return this so that they chain.
 */
public class FragmentMessenger implements Serializable {
    /**
     * Backs getCell, getPhone and getPhoneNumber alike, so setPhone followed by setCell leaves
     * only the second value.
     */
    private String cell;
    /**
     * Separate from newEmail; nothing here copies one into the other.
     */
    private String email;
    private String newEmail;
    /**
     * Kept apart from cell: the phone aliases neither read nor write it.
     */
    private String newCell;
    /**
     * Not derived from cell; it holds whatever the caller set.
     */
    private String encryptedCell;
    /**
     * Also read and written as the token through getToken and setToken.
     */
    private String ticket;
    private String countryCode;
    private String secret;
    /**
     * Shared with getName and setName; a non-null value here is enough for getIdentity to return a
     * map.
     */
    private String realName;
    /**
     * Also written by setIdCard, which stores straight into it without going through setIdNumber.
     */
    private String idNumber;
    /**
     * Stays 0 until set, and still goes into the identity map as 0.
     */
    private int idType;
    private int codeType;
    private int authType;
    private String sessionId;
    /**
     * getHiddenCell returns this same value, so setting the extra info also sets the hidden cell.
     */
    private String extraInfo;
    private String identityInfo;
    /**
     * Distinct from verifyCode: getPhoneCode reads verifyCode, never this field.
     */
    private String code;
    private String verifyCode;
    private String faceResult;
    private String faceToken;
    private String requestId;
    private String deviceId;
    /**
     * Independent of cell and its aliases.
     */
    private String savedPhone;
    private int signupType;
    private String signupText;
    private int otherWayType;
    private String lastLoginChannel;
    /**
     * false until setVoiceEnabled(true) runs.
     */
    private boolean voiceEnabled;
    /**
     * Kept apart from prompt: nothing here ties it to prompt.getType().
     */
    private int promptType;
    /**
     * Stored as given; serializing this object serializes it too.
     */
    private PromptPageData prompt;
    /**
     * The int value of a LoginScene; it is 0 until setScene runs, which matches SCENE_UNDEFINED.
     */
    private int scene;

    public String getCell() {
        return cell;
    }

    /**
     * Stores the reference as given, null included, and returns this, e.g. new
     * FragmentMessenger().setCell(c).setScene(LoginScene.SCENE_LOGIN).
     */
    public FragmentMessenger setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FragmentMessenger setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public FragmentMessenger setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public String getNewCell() {
        return newCell;
    }

    public FragmentMessenger setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public String getEncryptedCell() {
        return encryptedCell;
    }

    public FragmentMessenger setEncryptedCell(String encryptedCell) {
        this.encryptedCell = encryptedCell;
        return this;
    }

    public String getTicket() {
        return ticket;
    }

    public FragmentMessenger setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public FragmentMessenger setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public FragmentMessenger setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public FragmentMessenger setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public FragmentMessenger setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public int getIdType() {
        return idType;
    }

    public FragmentMessenger setIdType(int idType) {
        this.idType = idType;
        return this;
    }

    public int getCodeType() {
        return codeType;
    }

    public FragmentMessenger setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public int getAuthType() {
        return authType;
    }

    public FragmentMessenger setAuthType(int authType) {
        this.authType = authType;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public FragmentMessenger setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public FragmentMessenger setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getIdentityInfo() {
        return identityInfo;
    }

    public FragmentMessenger setIdentityInfo(String identityInfo) {
        this.identityInfo = identityInfo;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FragmentMessenger setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public FragmentMessenger setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getFaceResult() {
        return faceResult;
    }

    public FragmentMessenger setFaceResult(String faceResult) {
        this.faceResult = faceResult;
        return this;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public FragmentMessenger setFaceToken(String faceToken) {
        this.faceToken = faceToken;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public FragmentMessenger setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /** The identity data the identity check typed: real name, ID number and its type; null before it. */
    public Map<String, Object> getIdentity() {
        // Null only when both the name and the ID number are null; with one of them set, the map
        // still holds a null for the other, e.g. {name=a, id_number=null, id_type=0}.
        if (realName == null && idNumber == null) {
            return null;
        }
        // A LinkedHashMap keeps the keys in the order name, id_number, id_type for anyone
        // iterating it; each call builds a new map, so changes to the map do not reach the fields.
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("name", realName);
        identity.put("id_number", idNumber);
        identity.put("id_type", idType);
        return identity;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FragmentMessenger setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getSavedPhone() {
        return savedPhone;
    }

    public FragmentMessenger setSavedPhone(String savedPhone) {
        this.savedPhone = savedPhone;
        return this;
    }

    public int getSignupType() {
        return signupType;
    }

    public FragmentMessenger setSignupType(int signupType) {
        this.signupType = signupType;
        return this;
    }

    public String getSignupText() {
        return signupText;
    }

    public FragmentMessenger setSignupText(String signupText) {
        this.signupText = signupText;
        return this;
    }

    public int getOtherWayType() {
        return otherWayType;
    }

    public FragmentMessenger setOtherWayType(int otherWayType) {
        this.otherWayType = otherWayType;
        return this;
    }

    public String getLastLoginChannel() {
        return lastLoginChannel;
    }

    public FragmentMessenger setLastLoginChannel(String lastLoginChannel) {
        this.lastLoginChannel = lastLoginChannel;
        return this;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public FragmentMessenger setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
        return this;
    }

    public int getPromptType() {
        return promptType;
    }

    public FragmentMessenger setPromptType(int promptType) {
        this.promptType = promptType;
        return this;
    }

    public PromptPageData getPrompt() {
        return prompt;
    }

    public FragmentMessenger setPrompt(PromptPageData prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getName() {
        return realName;
    }

    public FragmentMessenger setName(String name) {
        return setRealName(name);
    }

    public String getPhone() {
        return cell;
    }

    public FragmentMessenger setPhone(String phone) {
        return setCell(phone);
    }

    public String getPhoneNumber() {
        return cell;
    }

    /**
     * Same field as setCell, so setPhoneNumber(a).setPhone(b) ends with b in every phone getter.
     */
    public FragmentMessenger setPhoneNumber(String phone) {
        return setCell(phone);
    }

    /** The masked phone a flow was started with; it travels as the extra info. */
    public String getHiddenCell() {
        return extraInfo;
    }

    /** The code the user typed. */
    public String getPhoneCode() {
        return verifyCode;
    }

    /**
     * Unlike the other aliases it assigns the field itself instead of delegating; the effect
     * matches setIdNumber.
     */
    public FragmentMessenger setIdCard(String idCard) {
        this.idNumber = idCard;
        return this;
    }

    /**
     * Delegates to setTicket, so the token and the ticket are one value.
     */
    public FragmentMessenger setToken(String token) {
        return setTicket(token);
    }

    public String getToken() {
        return ticket;
    }

    /**
     * Returns the stored int, e.g. 1 after setScene(LoginScene.SCENE_LOGIN).
     */
    public int getScene() {
        return scene;
    }

    /**
     * Takes the enum but stores only its int; a null scene throws NullPointerException at
     * getValue().
     */
    public FragmentMessenger setScene(LoginScene scene) {
        this.scene = scene.getValue();
        return this;
    }
}
