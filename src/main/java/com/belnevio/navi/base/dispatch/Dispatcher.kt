/*
 * Bridges a Bluetooth server and a message handler. Raw bytes from the server go to the handler
 * given to setReceiver. JSON objects passed to onJson are logged and written, as the bytes of
 * their string form, to the server given to setSender. Traffic for a side that is unset, or set
 * back to null, is dropped without error.
 */
package com.belnevio.navi.base.dispatch

import com.bluetooth.server.BluetoothServer
import com.bluetooth.server.api.ServerListener
import com.belnevio.navi.base.logging.Logger
import com.belnevio.navi.base.logging.LoggerHolder
import com.belnevio.navi.base.message.MessageHandler
import org.json.JSONObject

class Dispatcher @JvmOverloads constructor(private val logger: Logger = LoggerHolder.INSTANCE.logger) : ServerListener,
    JsonListener {

    private var sender: BluetoothServer? = null
    private var receiver: MessageHandler? = null

    fun setSender(bluetooth: BluetoothServer?) {
        sender = bluetooth
    }

    fun setReceiver(handler: MessageHandler?) {
        receiver = handler
    }

    override fun onStateChanged(newState: Int) {

    }

    override fun onError(error: Throwable) {

    }

    override fun onJson(message: JSONObject) {
        logger.logMessage("DispatchImpl", "Sending to client :$message")
        sender?.write(message.toString().toByteArray())
    }

    override fun onDataReceived(receivedBytes: ByteArray) {
        receiver?.onMessage(receivedBytes)
    }
}
