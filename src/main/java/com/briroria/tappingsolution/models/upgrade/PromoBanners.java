package com.briroria.tappingsolution.models.upgrade;

import com.google.gson.annotations.SerializedName;

/**
 * One promo banner of the post-trial offer (`fetch-promo-banners`), written from its readers
 * (UpgradeBannerAdapter): a title (may be empty), a text, an image and an icon.
 */
public class PromoBanners {

    @SerializedName("promo_banner_title")
    private String promoBannerTitle;

    @SerializedName("promo_banner_text")
    private String promoBannerText;

    @SerializedName("promo_banner_url")
    private String promoBannerUrl;

    @SerializedName("promo_banner_icon")
    private String promoBannerIcon;

    public String getPromoBannerTitle() {
        return promoBannerTitle;
    }

    public String getPromoBannerText() {
        return promoBannerText;
    }

    public String getPromoBannerUrl() {
        return promoBannerUrl;
    }

    public String getPromoBannerIcon() {
        return promoBannerIcon;
    }
}
