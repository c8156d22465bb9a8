/*
 * Drives screen navigation from a flow map keyed by screen key or command name. launchFlow and
 * launchFlowByName replace that map. onNext and onError pick a screen's next or error state and
 * navigate from it. The fetch methods answer command requests with a PaymentMethod carrying the
 * request timestamp and a success flag. Navigation picks a FlowDirection from the state, using an
 * action read from the bundle. It then either starts the named activity class and finishes the
 * current activity, or puts a reflectively built fragment into the content frame.
 */
package com.belnevio.navi.base.flow

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.util.Log
import com.belnevio.navi.App
import com.belnevio.navi.R
import com.belnevio.navi.base.ErrorMessages
import com.belnevio.navi.base.flow.FlowContract.FlowListener as Navigator
import com.belnevio.navi.base.flow.model.FlowConfig
import com.belnevio.navi.base.flow.model.FlowDirection
import com.belnevio.navi.base.flow.model.NavigationMapDeserializer
import com.belnevio.navi.base.flow.model.Screen
import com.belnevio.navi.base.flow.model.State
import com.belnevio.navi.base.request.BasicRequest
import com.belnevio.navi.base.request.CommandRequest
import com.belnevio.navi.base.request.TripDriverRequest
import com.belnevio.navi.base.request.TripPaymentRequest
import com.belnevio.navi.base.trip.payment.PaymentMethod
import io.reactivex.Single
import java.util.HashMap
import java.util.concurrent.Callable

class ScreenRouter : Navigator {

    private val logTag = "router_deb"
    /**
     * Empty until a launch method runs. Until then every fetch method returns the undefined-rule
     * failure.
     */
    private var screens: MutableMap<String, Screen> = mutableMapOf()

    override fun launchFlow(context: Context, flow: String) {
        screens.clear()
        screens = FlowConfig.loadFlows(context, flow)
    }

    override fun launchFlowByName(flow: String) {
        screens.clear()
        screens = FlowConfig.loadFlows(flow)
    }

    override fun onError(context: FragmentActivity, key: String, bundle: Bundle) {
        // An unknown key falls back to a default Screen, so navigation still runs with whatever
        // that screen's states yield.
        val screen = screens[key] ?: Screen()
        navigate(context, findBackFlow(screen), bundle)
    }

    override fun onNext(context: FragmentActivity, key: String, bundle: Bundle) {

        val screen = screens[key] ?: Screen()
        navigate(context, findStartFlow(screen), bundle)
    }

    /**
     * Only reports whether the command is known in the current map; unlike the other fetch methods
     * it never navigates.
     */
    override fun fetchFlow(baseRequest: CommandRequest): Single<PaymentMethod> {
        return if (screens[baseRequest.cmd] != null) {
            Single.just(
                PaymentMethod(
                    baseRequest.timeStamp,
                    true, ""
                )
            )
        } else {
            Single.just(buildResponse(baseRequest))
        }
    }

    override fun fetchDirection(finishTripRequest: BasicRequest): Single<PaymentMethod> {
        return resolveRequest(finishTripRequest) {
            // Uses an empty Bundle, so no extra arguments reach navigate; with no App.delegate the
            // navigation is skipped but success is still reported.
            App.delegate?.let { activity -> navigate(activity, findStartFlow(it), Bundle()) }
        }
    }

    override fun fetchState(startTripRequest: TripDriverRequest): Single<PaymentMethod> {
        return resolveRequest(startTripRequest) {
            App.delegate?.let { activity -> navigate(activity, findStartFlow(it), Bundle()) }
        }
    }

    override fun fetchScreen(
        paymentRequest: TripPaymentRequest,
        bundle: Bundle
    ): Single<PaymentMethod> {
        return resolveRequest(paymentRequest) {
            // The caller's bundle is passed on, so its contents choose the action within the next
            // state.
            App.delegate?.let { activity -> navigate(activity, findStartFlow(it), bundle) }
        }
    }

    private fun resolveRequest(
        request: CommandRequest,
        executor: (it: Screen) -> Unit
    ): Single<PaymentMethod> {
        // The lookup happens now, but executor runs inside fromCallable only when the Single is
        // subscribed, on the subscribing thread, and again for each subscription. Success carries
        // an empty message.
        val value = screens[request.cmd]
        return if (value == null) {
            Single.just(buildResponse(request))
        } else {
            Single.fromCallable(
                Callable {
                    executor(value)
                    return@Callable PaymentMethod(request.timeStamp, true, "")
                }
            )
        }
    }

    private fun findStartFlow(screen: Screen): State {
        return screen.states[NavigationMapDeserializer.nextKey] ?: State()
    }

    private fun findBackFlow(screen: Screen): State {
        return screen.states[NavigationMapDeserializer.errorKey] ?: State()
    }

    private fun findAction(
        state: State,
        action: String
    ): FlowDirection {
        // A blank action, such as "" or "  ", selects the default key; an action with no entry
        // falls back to a default FlowDirection.
        return state.value[
                if (action.isBlank()) {
                    NavigationMapDeserializer.defaultKey
                } else {
                    action
                }
        ] ?: FlowDirection()
    }

    /**
     * Failure reply: flag false and a message built from the unmatched command name.
     */
    private fun buildResponse(request: CommandRequest): PaymentMethod {
        return PaymentMethod(
            request.timeStamp,
            false,
            ErrorMessages.messages.undefinedRuleMessage(request.cmd)
        )
    }

    private fun launchActivity(
        context: Context,
        clazz: Class<*>,
        args: HashMap<String, String>
    ) {
        context.startActivity(FlowIntents.createIntent(context, clazz, args))
    }

    private fun replaceFragment(
        fm: FragmentManager,
        container: Int,
        fragment: Fragment,
        tag: String
    ) {
        // commit() schedules the replacement rather than running it at once, and it throws
        // IllegalStateException if the activity's state has already been saved.
        fm
            .beginTransaction()
            .replace(
                container,
                fragment,
                tag
            )
            .commit()
    }

    private fun navigate(
        activity: FragmentActivity,
        state: State,
        args: Bundle
    ) {
        // The action name comes from the bundle, so one state can lead to different screens
        // depending on the arguments passed.
        val navAction = findAction(state, FlowNameArgs.fromBundle(args))

        // Only the exact type "activity" starts an activity; any other value, including an empty
        // one, is treated as a fragment class name.
        if (isActivity(navAction.value.type)) {
            val activityClass = loadActivity(navAction.value.name)
            Log.d(logTag, "Launching ACTIVITY : ${navAction.value.name}")
            launchActivity(
                activity,
                activityClass,
                navAction.value.arguments
            )
            // The calling activity is finished only when another activity replaces it; a fragment
            // is committed into it, so it stays.
            activity.finish()
        } else {
            val fragment = createFragment(navAction.value.name)
            Log.d(logTag, "Launching FRAGMENT : ${navAction.value.name}")

            replaceFragment(
                activity.supportFragmentManager,
                R.id.content_frame,
                fragment,
                navAction.value.name
            )

        }
    }

    private fun createFragment(name: String): Fragment {
        // The class must exist and have a public no-argument constructor, and it must be a support
        // Fragment. Otherwise reflection or the cast throws, and the exception propagates out of
        // navigate.
        return loadClass(name).getConstructor().newInstance() as Fragment
    }

    @Throws(ClassNotFoundException::class)
    private fun loadClass(className: String): Class<out Any> {
        return Class.forName(className)
    }

    private fun isActivity(type: String): Boolean {
        // Case-sensitive: "Activity" is not matched.
        return type == "activity"
    }

    private fun loadActivity(name: String): Class<*> {
        return Class.forName(name)
    }
}
