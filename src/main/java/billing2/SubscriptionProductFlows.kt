/*
 * Derives per-plan ProductDetails streams from the billing manager's product-details map. Each
 * plan's stream is built in two stages. A map flow passes on only the maps that contain the plan's
 * key ("month_sub" or "annual_sub"). A product flow wraps that map flow and emits the details
 * stored under the same key. Nothing runs until collect is called on an outer flow, and each
 * collect builds a fresh chain of collectors, so the stages hold no state between collections.
 */
package billing2

import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import qe.Flow
import qe.FlowCollector
import qe.y_2

class SubscriptionProductFlows(billingClientWrapper: BillingManager) {
    /**
     * Re-exposed from the manager unchanged, with no filtering.
     */
    val subscriptionFlow = billingClientWrapper.purchasesView
    private val isSubscriptionAckFlow = billingClientWrapper.acknowledgedView

    private val monthProductFlowFilter =
        MonthProductMapFlow(billingClientWrapper.productDetailsView)
    /**
     * Emits the "month_sub" details once for each source map that carries that key. Maps without
     * the key produce nothing, so a collector keeps waiting if the key never appears.
     */
    val monthProductFlow =
        MonthProductFlow(monthProductFlowFilter)

    private val annualProductFlowFilter =
        AnnualProductMapFlow(
            billingClientWrapper.productDetailsView
        )
    private val annualProductFlow =
        AnnualProductFlow(
            annualProductFlowFilter
        )

    class MonthProductFlow(
        private val monthProductMapFilter: MonthProductMapFlow
    ) : Flow<ProductDetails> {
        override suspend fun collect(collector: FlowCollector<ProductDetails>) {
            // Data flows from the source, through the key filter and then the mapper, to the
            // caller's collector.
            monthProductMapFilter.collect(
                MonthProductMapper(
                    collector
                )
            )
        }

        class MonthProductMapper(
            private val collector: FlowCollector<ProductDetails>
        ) : FlowCollector<Map<String, ProductDetails>> {
            override suspend fun emit(value: Map<String, ProductDetails>) {
                // The `!!` depends on the upstream filter having already checked containsKey.
                // Since the map values are non-null, this lookup cannot return null here.
                collector.emit(value["month_sub"]!!)
            }
        }
    }

    class MonthProductMapFlow(
        private val productDetailsMapFlow: y_2<Map<String, ProductDetails>>
    ) : Flow<Map<String, ProductDetails>> {
        override suspend fun collect(collector: FlowCollector<Map<String, ProductDetails>>) {
            productDetailsMapFlow.collect(
                MonthProductMapFilter(
                    collector
                )
            )
        }

        /**
         * T is generic only in its signature, and the body casts it straight back to the product
         * map.
         */
        class MonthProductMapFilter<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // This unchecked cast holds because the filter is only ever built with T as
                // Map<String, ProductDetails>.
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, ProductDetails>
                // For example, {"month_sub"→A, "annual_sub"→B} is forwarded whole, while
                // {"annual_sub"→B} is silently dropped.
                if (map.containsKey("month_sub")) {
                    collector.emit(value)
                }
            }
        }
    }

    class AnnualProductFlow(
        private val annualProductMapFilter: AnnualProductMapFlow
    ) : Flow<ProductDetails> {
        override suspend fun collect(collector: FlowCollector<ProductDetails>) {
            annualProductMapFilter.collect(
                AnnualProductMapper(
                    collector
                )
            )
        }

        class AnnualProductMapper(
            private val collector: FlowCollector<ProductDetails>
        ) : FlowCollector<Map<String, ProductDetails>> {
            override suspend fun emit(value: Map<String, ProductDetails>) {
                // This has the same contract as the monthly mapper, keyed on "annual_sub" and
                // relying on AnnualProductMapFilter's containsKey check.
                collector.emit(value["annual_sub"]!!)
            }
        }
    }

    class AnnualProductMapFlow(
        private val productDetailsMapFlow: y_2<Map<String, ProductDetails>>
    ) : Flow<Map<String, ProductDetails>> {
        override suspend fun collect(collector: FlowCollector<Map<String, ProductDetails>>) {
            productDetailsMapFlow.collect(
                AnnualProductMapFilter(
                    collector
                )
            )
        }

        class AnnualProductMapFilter<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<String, ProductDetails>
                // The whole map is forwarded, not just the annual entry, and maps without
                // "annual_sub" are dropped.
                if (map.containsKey("annual_sub")) {
                    collector.emit(value)
                }
            }
        }
    }
}
