/*
 * Holds user statistics read from a JSON response through Gson. Each field is bound to a
 * snake_case key by @SerializedName and marked @Expose, so Gson includes it when it is set to
 * honour that annotation. The class only carries data: its getters and setters read and write the
 * fields directly, with no checks or conversion.
 */
package com.briroria.tappingsolution.models.amplitudeModel;

import com.briroria.tappingsolution.models.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmplitudeUserPropertiesResponse extends BaseResponse {
    /**
     * The numeric fields use Integer rather than int, so a key missing from the JSON leaves the
     * field null instead of 0. Callers that unbox a getter's result must check for null first.
     */
    @Expose
    @SerializedName("all_session_minutes")
    private Integer allSessionMinutes;

    @Expose
    @SerializedName("avg_session_minutes")
    private Integer avgSessionMinutes;

    /**
     * Purchase, session and login dates stay as the raw strings from the response. Nothing here
     * parses or validates their format, so callers that compare dates must parse them first.
     */
    @Expose
    @SerializedName("first_purchase")
    private String firstPurchase;

    @Expose
    @SerializedName("first_session_day")
    private String firstSessionDay;

    @Expose
    @SerializedName("first_time_login")
    private String firstTimeLogin;

    @Expose
    @SerializedName("last_purchase_date")
    private String lastPurchaseDate;

    @Expose
    @SerializedName("last_session_day")
    private String lastSessionDay;

    @Expose
    @SerializedName("total_app_open")
    private Integer totalAppOpen;

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    public Integer getAllSessionMinutes() {
        return allSessionMinutes;
    }

    public Integer getAvgSessionMinutes() {
        return avgSessionMinutes;
    }

    public String getFirstPurchase() {
        return firstPurchase;
    }

    public String getFirstSessionDay() {
        return firstSessionDay;
    }

    public String getFirstTimeLogin() {
        return firstTimeLogin;
    }

    public String getLastPurchaseDate() {
        return lastPurchaseDate;
    }

    public String getLastSessionDay() {
        return lastSessionDay;
    }

    public Integer getTotalAppOpen() {
        return totalAppOpen;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * The setters assign directly with no validation, so they accept null and later reads return
     * it.
     */
    public void setAllSessionMinutes(Integer allSessionMinutes) {
        this.allSessionMinutes = allSessionMinutes;
    }

    public void setAvgSessionMinutes(Integer avgSessionMinutes) {
        this.avgSessionMinutes = avgSessionMinutes;
    }

    public void setFirstPurchase(String firstPurchase) {
        this.firstPurchase = firstPurchase;
    }

    public void setFirstSessionDay(String firstSessionDay) {
        this.firstSessionDay = firstSessionDay;
    }

    public void setFirstTimeLogin(String firstTimeLogin) {
        this.firstTimeLogin = firstTimeLogin;
    }

    public void setLastPurchaseDate(String lastPurchaseDate) {
        this.lastPurchaseDate = lastPurchaseDate;
    }

    public void setLastSessionDay(String lastSessionDay) {
        this.lastSessionDay = lastSessionDay;
    }

    public void setTotalAppOpen(Integer totalAppOpen) {
        this.totalAppOpen = totalAppOpen;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
