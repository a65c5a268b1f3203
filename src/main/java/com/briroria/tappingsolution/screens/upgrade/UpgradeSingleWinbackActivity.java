/*
 * Shows one promotional offer for the product id passed as the "sku" extra and lets the user buy
 * it through the shared billing processor. onCreate binds the views, loads settings, takes the
 * processor from PaymentManager and calls updatePriceDisplay. That method fills the perk, price
 * and disclaimer texts from the regular and promotional prices, closes the screen when there is no
 * promotion, or builds a new processor and shows a loading dialog. Y repeats the same fill and
 * hides that dialog. Purchases go through UpgradePresenter: the upgrade button hands it the sku,
 * and the view callbacks report success, errors and retries.
 */
package com.briroria.tappingsolution.screens.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapping.core.managers.ContentRepository;
import com.tapping.core.managers.billing.PaymentManager;
import com.tapping.core.data.helpers.PriceHelper;
import com.tapping.core.utils.DialogUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.briroria.tappingsolution.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class UpgradeSingleWinbackActivity extends AppCompatActivity implements UpgradePresenter.UpgradeView, BillingProcessor.IBillingHandler
{


    @BindView(R.id.upgradeNowButton)
    Button upgradeNowButton;

    @BindView(R.id.closeImageView)
    ImageView closeButton;

    @BindView(R.id.perk1TextView)
    TextView perk1TextView;

    @BindView(R.id.priceTitleTextView)
    TextView priceTitleTextView;

    @BindView(R.id.priceBodyTextView)
    TextView priceBodyTextView;

    @BindView(R.id.disclaimerTextView)
    TextView disclaimerTextView;

    /**
     * Taken from PaymentManager in onCreate, and replaced in updatePriceDisplay when it is null or
     * its B() check returns false.
     */
    private BillingProcessor billingProcessor;

    /**
     * Product id from the intent; the words in it choose the monthly, yearly or lifetime wording.
     */
    private String sku;

    private UpgradePresenter presenter;

    private PaymentManager paymentManager;

    /**
     * Retries with the same transaction details, product id and price that the failed attempt
     * reported.
     */
    private void retryPurchase(TransactionDetails details, String skuProductId, Double price, DialogInterface dialogInterface, int i)
    {
        presenter.retrySubmitPurchase(details, skuProductId, price);
    }

    /**
     * Starts a {@link UpgradeSingleWinbackActivity} from your activity.
     * See {@link android.app.Activity#startActivity(Intent)} or
     * {@link FragmentActivity#startActivity(Intent)}.
     * Note: Add the sku as an intent extra to display proper pricing.
     */
    public static void start(Context context, String promotionalSku)
    {
        Intent upgradeActivityIntent = new Intent(context, UpgradeSingleWinbackActivity.class);
        upgradeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Read back in onCreate; when the activity is started without this extra, sku is null.
        upgradeActivityIntent.putExtra("sku", promotionalSku);
        context.startActivity(upgradeActivityIntent);

    }

    @Override
    public void G()
    {

    }

    @Override
    public void Y()
    {


        paymentManager.loadProducts(billingProcessor);

        // With no product details or no promotion there is nothing to offer, so the else branch
        // hides the loading dialog and closes the screen.
        if (paymentManager.getProductDetails(sku, billingProcessor) != null && PriceHelper.HELPER.hasPromotion(sku, billingProcessor))
        {

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // UP rounding never shows a per-period price below its exact share: 29.99 / 12 =
            // 2.4992 is shown as 2.50.
            decimalFormat.setRoundingMode(RoundingMode.UP);
            DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
            decimalFormat1.setRoundingMode(RoundingMode.DOWN);
            // Truncates the saving to two decimals: a promotional 29.99 against a regular 59.99
            // gives 1 - 0.49992 = 0.50008, formatted DOWN to "0.50", which becomes 50 on the next
            // line.
            double discountPercentageDouble = Double.parseDouble(decimalFormat1.format(1.00 - PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor)/ PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));
            int discountPercent = (int)(discountPercentageDouble * 100);
            String pricePerMonth = decimalFormat.format(  (Double)PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor) / 12);
            // Dividing by 4 counts a month as four weeks: a promotional 4.99 gives 1.2475, shown
            // as 1.25.
            String pricePerWeek = decimalFormat.format((Double)PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor) / 4);

            // "monthly" is tested first, so an id that contains both words gets the monthly text;
            // any id with neither word falls to the last branch.
            if (sku.contains("monthly"))
            {

                perk1TextView.setText(String.format("%s%% off Monthly Subscription!", discountPercent));
                priceTitleTextView.setText(String.format("$%s (%s%% off!) per Month*", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), discountPercent));
                priceBodyTextView.setText(String.format("(This breaks down to just $%s/week)", pricePerWeek));
                disclaimerTextView.setText(String.format("*Upon purchase, $%s charged monthly for 12 months then $%s monthly thereafter.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));

            }
            else if (sku.contains("yearly"))
            {

                perk1TextView.setText(String.format("%s%% off Yearly Subscription!", discountPercent));
                priceTitleTextView.setText(String.format("$%s (%s%% off!) per Year*", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), discountPercent));
                priceBodyTextView.setText(String.format("(This breaks down to just $%s/month)", pricePerMonth));
                disclaimerTextView.setText(String.format("*Upon purchase, $%s charged then $%s yearly thereafter.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));
            }
            else
            {

                // The lifetime branch uses a percentage from the loaded settings instead of the
                // computed discountPercent: a setting of 0.25 displays 25.
                perk1TextView.setText(String.format("%s%% off Lifetime Access!", (int) (ContentRepository.getSettings().lifeTimePromotionalDiscountPercentage * 100.0)));
                priceTitleTextView.setText(String.format("$%s (%s%% off!) for Lifetime Access", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), (int) (ContentRepository.getSettings().lifeTimePromotionalDiscountPercentage * 100.0)));
                // INVISIBLE keeps the row's space; a one-off price has no per-period breakdown.
                priceBodyTextView.setVisibility(View.INVISIBLE);
                disclaimerTextView.setText(String.format("*Upon purchase, $%s charged once then no additional payment.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor)));

            }

            // Hides the dialog that updatePriceDisplay shows when it builds a new processor.
            DialogUtils.hideLoading();

        }
        else
        {
            DialogUtils.hideLoading();
            finish();
        }


    }

    @Override
    public void onPurchaseSuccess()
    {
        // Confirming the alert with Ok also closes this screen through closeOnDismiss.
        DialogUtils.showAlert(this, "You're all set.", "Your purchase was successful.", "Ok", (dialogInterface, i) -> closeOnDismiss(dialogInterface, i));
    }

    private void closeOnDismiss(DialogInterface dialogInterface, int i)
    {
        finish();
    }

    @OnClick(R.id.closeImageView)
    public void close()
    {
        finish();
    }

    @Override
    public void startSubscription(String productId)
    {
        this.billingProcessor.Q(this, productId);
    }

    @Override
    public void onPurchaseError(Error error, TransactionDetails details, String skuProductId, Double price)
    {

        // A null error shows nothing and leaves the screen as it was.
        if (error != null)
        {
            // Retry resubmits through the presenter with this failure's details; Cancel only
            // dismisses the dialog.
            DialogUtils.showTwoButtonAlert(this, "Error", error.getMessage(), "Retry", (dialog, which) -> retryPurchase(details, skuProductId, price, dialog, which), "Cancel", (dialog, which) -> dialog.dismiss());
        }

    }

    @Override
    public void startPurchase(String productId)
    {
        this.billingProcessor.J(this, productId);
    }

    @Override
    public void j1(int id, Throwable throwable)
    {
        // Only a non-null throwable produces a message, and the id is not part of it.
        if (throwable != null)
        {
            DialogUtils.showError(UpgradeSingleWinbackActivity.this, "Could not complete transaction. Please try again later.\n\n" + throwable.getMessage());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The processor sees each result first, and super handles a result only when y returns
        // false.
        if (!billingProcessor.y(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_single_winback);
        ButterKnife.bind(this);


        // Loaded before updatePriceDisplay, whose lifetime branch reads
        // ContentRepository.getSettings().
        ContentRepository.loadSettings();

        paymentManager = PaymentManager.getInstance();
        billingProcessor = PaymentManager.getInstance().billingProcessor;
        // start always puts this extra, but its value may itself be null.
        sku = getIntent().getStringExtra("sku");

        // Runs before the presenter exists; this call uses only billing, settings and views, never
        // the presenter.
        updatePriceDisplay();

        presenter = new UpgradePresenter();
        presenter.attachView(this);

    }

    @Override
    protected void onDestroy()
    {
        // Detaches this view and then drops the presenter; after this, any use of presenter in
        // this class would throw.
        presenter.detachView();
        presenter = null;

        if (billingProcessor != null)
        {
            billingProcessor.M();
        }

        super.onDestroy();
    }

    @OnClick(R.id.upgradeNowButton)
    public void onUpgradeNowClicked()
    {

        presenter.startUpgrade(sku);

    }

    @Override
    public void u0(String productId, TransactionDetails details)
    {
        DialogUtils.showLoading(this, R.string.empty);
        // Submits with the promotional price for the purchased product id, the same figure the
        // price title shows.
        presenter.submitPurchase(details, productId, PriceHelper.HELPER.getPromotionalPrice(productId, billingProcessor));
    }

    private void updatePriceDisplay()
    {
        // An existing processor that passes B() fills the prices immediately; otherwise a new
        // processor is built and the loading dialog is shown, and Y, which repeats this fill,
        // hides it.
        if (billingProcessor != null && billingProcessor.B())
        {


            paymentManager.loadProducts(billingProcessor);

            if (paymentManager.getProductDetails(sku, billingProcessor) != null && PriceHelper.HELPER.hasPromotion(sku, billingProcessor))
            {

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                decimalFormat.setRoundingMode(RoundingMode.UP);
                DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
                decimalFormat1.setRoundingMode(RoundingMode.DOWN);
                double discountPercentageDouble = Double.parseDouble(decimalFormat1.format(1.00 - PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor)/ PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));
                int discountPercent = (int)(discountPercentageDouble * 100);
                String pricePerMonth = decimalFormat.format( (Double)PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor) / 12);
                String pricePerWeek = decimalFormat.format((Double)PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor) / 4);

                if (sku.contains("monthly"))
                {

                    perk1TextView.setText(String.format("%s%% off Monthly Subscription!", discountPercent));
                    priceTitleTextView.setText(String.format("$%s (%s%% off!) per Month*", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), discountPercent));
                    priceBodyTextView.setText(String.format("(This breaks down to just $%s/week)", pricePerWeek));
                    disclaimerTextView.setText(String.format("*Upon purchase, $%s charged monthly for 12 months then $%s monthly thereafter.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));

                }
                else if (sku.contains("yearly"))
                {

                    perk1TextView.setText(String.format("%s%% off Yearly Subscription!", discountPercent));
                    priceTitleTextView.setText(String.format("$%s (%s%% off!) per Year*", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), discountPercent));
                    priceBodyTextView.setText(String.format("(This breaks down to just $%s/month)", pricePerMonth));
                    disclaimerTextView.setText(String.format("*Upon purchase, $%s charged then $%s yearly thereafter.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), PriceHelper.HELPER.getRegularPrice(sku, billingProcessor)));
                }
                else
                {

                    perk1TextView.setText(String.format("%s%% off Lifetime Access!", (int) (ContentRepository.getSettings().lifeTimePromotionalDiscountPercentage * 100.0)));
                    priceTitleTextView.setText(String.format("$%s (%s%% off!) for Lifetime Access", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor), (int) (ContentRepository.getSettings().lifeTimePromotionalDiscountPercentage * 100.0)));
                    priceBodyTextView.setVisibility(View.INVISIBLE);
                    disclaimerTextView.setText(String.format("*Upon purchase, $%s charged once then no additional payment.", PriceHelper.HELPER.getPromotionalPrice(sku, billingProcessor)));
                }
            }
            else
            {
                // Unlike Y, this path has shown no loading dialog, so it closes without hiding
                // one.
                finish();
            }

        }
        else
        {
            // Setup
            billingProcessor = BillingProcessor.I(
                    this,
                    "YOUR_LICENSE_KEY",
                    "YOUR_MERCHANT_ID",
                    this
            );


            billingProcessor.z();

            // Stays up until Y hides it, either after the prices are filled or before the screen
            // closes.
            DialogUtils.showLoading(this, R.string.empty);

        }
    }


}
