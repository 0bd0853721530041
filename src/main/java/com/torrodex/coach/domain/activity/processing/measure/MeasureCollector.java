/*
 * Adds a list of metrics to a bundle stream by building one MeasureAppender per metric and
 * chaining them. Each bundle leaves with every metric whose latest measure passed that appender's
 * checks. All appenders share the provider and the same maximum delay.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.List;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeasureCollector implements FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {
    private final Logger log = LoggerFactory.getLogger("MeasureCollector(" + System.identityHashCode(this) + ")");

    private final List<MeasureAppender> appenderList;

    MeasureCollector(MeasureProvider measureProvider, long maxDelayMs, List<Metric> metrics) {
        // The appenders are built once here; each one's source stream is subscribed only when the
        // composed stream is.
        this.appenderList = LambdaUtils.map(
                metrics,
                metric -> new MeasureAppender(
                        measureProvider,
                        metric,
                        maxDelayMs
                )
        );
    }

    @Override
    public Publisher<SimpleMeasureBundle> apply(Flowable<SimpleMeasureBundle> upstream) {
        // Folds the appenders over the upstream in list order, each compose wrapping the result of
        // the previous one.
        return LambdaUtils.reduce(upstream, appenderList, (appender, flowable) -> flowable.compose(appender));
    }
}
