/*
 * A no-argument Function0 whose index, fixed at construction, picks one static factory call on
 * model classes from the abtestingv3 and analytics packages. Each instance therefore always runs
 * the same factory and returns whatever that factory produces.
 */
package com.algolia.client.model.abtestingv3;

import com.algolia.client.model.analytics.ClickPosition;
import com.algolia.client.model.analytics.DailyRevenue;
import com.algolia.client.model.analytics.GetAddToCartRateResponse;
import com.algolia.client.model.analytics.GetAverageClickPositionResponse;
import com.algolia.client.model.analytics.GetClickPositionsResponse;
import com.algolia.client.model.analytics.GetClickThroughRateResponse;
import com.algolia.client.model.analytics.GetConversionRateResponse;
import com.algolia.client.model.analytics.GetNoClickRateResponse;
import com.algolia.client.model.analytics.GetNoResultsRateResponse;
import com.algolia.client.model.analytics.GetPurchaseRateResponse;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
  // Selects which factory call invoke runs.
  public final int a;

  public a_2(int index) {
    this.a = index;
  }

  @Override
  public final Object invoke() {
    switch (this.a) {
      case 0: return ABTest.b();
      case 1: return ABTestConfiguration.a();
      case 2: return ABTestConfiguration.b();
      case 3: return AddABTestsRequest.a();
      case 4: return AddABTestsRequest.b();
      case 5: return Direction.a();
      case 6: return EffectMetric.a();
      case 7: return ErrorCorrectionType.a();
      case 8: return EstimateABTestRequest.a();
      case 9: return EstimateABTestResponse.a();
      case 10: return EstimateConfiguration.a();
      case 11: return ListABTestsResponse.a();
      case 12: return MetricDate.a();
      case 13: return MetricName.a();
      case 14: return MinimumDetectableEffect.a();
      case 15: return Status.a();
      case 16: return Timeseries.a();
      case 17: return TimeseriesVariant.a();
      case 18: return Variant.a();
      case 19: return ClickPosition.a();
      case 20: return DailyRevenue.a();
      // The fully qualified name separates the analytics Direction from this package's own
      // Direction used at index 5.
      case 21: return com.algolia.client.model.analytics.Direction.a();
      case 22: return GetAddToCartRateResponse.a();
      case 23: return GetAverageClickPositionResponse.a();
      case 24: return GetClickPositionsResponse.a();
      case 25: return GetClickThroughRateResponse.a();
      case 26: return GetConversionRateResponse.a();
      case 27: return GetNoClickRateResponse.a();
      case 28: return GetNoResultsRateResponse.a();
      // The default branch serves index 29 and also any value outside 0..28, such as -1 or 30, so
      // no index throws here.
      default: return GetPurchaseRateResponse.a();
    }
  }
}
