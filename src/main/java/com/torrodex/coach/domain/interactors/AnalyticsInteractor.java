/*
 * Sends analytics events and user properties to a set of endpoints through AnalyticsGatewayApi and
 * reports failures to CrashReportGatewayApi. Each trigger or set method creates a builder whose
 * endpoint set starts from the data's basic endpoints, and callers may add or drop endpoints
 * before sending. send() subscribes at once and logs any error, while sendDeferred() returns a
 * Completable that does nothing until someone subscribes. The builders are inner classes, so they
 * use the outer gateway and crash reporter fields directly.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.analytics.AnalyticsData;
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.domain.analytics.AnalyticsProperty;
import com.torrodex.coach.domain.gateways.AnalyticsGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AnalyticsInteractor
{
	private final AnalyticsGatewayApi  gateway;
	private final CrashReportGatewayApi crashReport;

	@Inject
	public AnalyticsInteractor(AnalyticsGatewayApi gateway, CrashReportGatewayApi crashReport) {
		this.gateway = gateway;
		this.crashReport = crashReport;
	}


	public void triggerEvent(AnalyticsEvent event) {
		triggerEventCustomized(event).send();
	}

	public Completable triggerEventDeferred(AnalyticsEvent event) {
		return triggerEventCustomized(event).sendDeferred();
	}

	public RequestEndpointEventBuilder triggerEventCustomized(AnalyticsEvent event) {
		return new RequestEndpointEventBuilder(event);
	}

	public void setProperty(AnalyticsProperty<?> property) {
		setPropertyCustomized(property).send();
	}

	public Completable setPropertyDeferred(AnalyticsProperty<?> property) {
		return setPropertyCustomized(property).sendDeferred();
	}

	public RequestEndpointPropertyBuilder setPropertyCustomized(AnalyticsProperty<?> property) {
		return new RequestEndpointPropertyBuilder(property);
	}

	public abstract class RequestEndpointBuilder<T extends AnalyticsData>
	{
		private final T                    source;
		private final Set<AnalyticsEndpointType> endpoints;

		RequestEndpointBuilder(T source) {
			this.source = source;

			// A LinkedHashSet keeps insertion order and drops duplicates, so passing an endpoint
			// to with() that is already a basic endpoint leaves one entry, in its first position.
			endpoints = new LinkedHashSet<>();
			endpoints.addAll(source.getBasicEndpoints());
		}

		public RequestEndpointBuilder<T> with(AnalyticsEndpointType... endpointTypes) {
			endpoints.addAll(Arrays.asList(endpointTypes));
			return this;
		}

		/**
		 * Removal covers basic endpoints too, so without() can suppress a default endpoint; calls
		 * apply in order, so with(X).without(X) ends without X.
		 */
		public RequestEndpointBuilder<T> without(AnalyticsEndpointType... endpointTypes) {
			endpoints.removeAll(Arrays.asList(endpointTypes));
			return this;
		}

		public Completable sendDeferred() {
			// Null entries, which the with() varargs can add, are filtered out before the list
			// reaches the gateway.
			return doSend(source, LambdaUtils.filter(endpoints, LambdaUtils.Predicates::notNull));
		}

		public void send() {
			// Errors go to logError instead of the default Rx error handler, and success runs an
			// empty action.
			sendDeferred().subscribe(RxUtils.emptyAction(), e -> logError(source, e));
		}

		protected abstract Completable doSend(T source, List<AnalyticsEndpointType> endPoints);

		protected abstract void logError(T source, Throwable e);
	}

	public final class RequestEndpointEventBuilder extends RequestEndpointBuilder<AnalyticsEvent>
	{
		public RequestEndpointEventBuilder(AnalyticsEvent source) {
			super(source);
		}

		@Override
		protected Completable doSend(AnalyticsEvent source, List<AnalyticsEndpointType> endPoints) {
			return gateway.post(source, endPoints);
		}

		@Override
		protected void logError(AnalyticsEvent source, Throwable e) {
			crashReport.log("can't post analytics event " + source, e);
		}
	}

	public final class RequestEndpointPropertyBuilder extends RequestEndpointBuilder<AnalyticsProperty>
	{
		public RequestEndpointPropertyBuilder(AnalyticsProperty source) {
			super(source);
		}

		@Override
		protected Completable doSend(AnalyticsProperty source, List<AnalyticsEndpointType> endPoints) {
			return gateway.setProperty(source, endPoints);
		}

		@Override
		protected void logError(AnalyticsProperty source, Throwable e) {
			crashReport.log("can't set analytics property " + source, e);
		}
	}
}
