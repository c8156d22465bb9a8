/*
 * Shows a driver screen whose button asks a presenter for driver details, and displays what the
 * presenter sends back either in a dialog or in the screen's own photo and name views. The
 * presenter is built once in onCreate from the hosting activity's resources, is asked for its
 * result once the view exists, and is cleared and dropped in onDestroy. Every call into it goes
 * through a nullable reference, so clicks and results are ignored while it is absent.
 */
package com.belnevio.navi.main.driverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.belnevio.navi.R
import com.belnevio.navi.ResourceIds
import com.belnevio.navi.base.codec.ViewExtensionsKt.loadImage
import com.belnevio.navi.base.core.BaseActivity
import com.belnevio.navi.base.core.BaseFragment

class DriverDetailsFragment : BaseFragment(), DriverInfoContract.DriverInfoView {

    private var presenter: DriverInfoContract.DriverInfoPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_driver_details, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no activity is attached at this point, no presenter is made and the button does
        // nothing for the rest of the fragment's life.
        activity?.let {
            presenter = DriverInfoFactory().createPresenter(this, it.resources)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ResourceIds.Id.driverDetailsButton)!!.setOnClickListener {
            presenter?.showInfo()
        }
        // Runs after the view exists, because showPhone and showName read it through
        // getView(); they skip a driver that arrives once the view is gone again.
        presenter?.onResult();
    }

    override fun showDriver(imageUrl: String, fullName: String, driverRef: String, vehicleNumber: String) {
        (activity as BaseActivity).showDialog {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_driver_info, null)
            it.setView(rootView)

            val view =  rootView.findViewById<ImageView>(ResourceIds.Id.driverPhoto)
            loadImage(view, imageUrl)
            rootView.findViewById<TextView>(ResourceIds.Id.driverName)!!.text = fullName
            rootView.findViewById<TextView>(ResourceIds.Id.driverRef)!!.text = driverRef
            rootView.findViewById<TextView>(ResourceIds.Id.vehicleNumber)!!.text = vehicleNumber
        }
    }

    override fun showPhone(image: String) {
        val photo = getView()?.findViewById<ImageView>(ResourceIds.Id.driverPhoto) ?: return
        loadImage(photo, image)
    }

    override fun showName(name: String) {
        getView()?.findViewById<TextView>(ResourceIds.Id.driverName)?.text = name
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
        presenter = null
    }
}
