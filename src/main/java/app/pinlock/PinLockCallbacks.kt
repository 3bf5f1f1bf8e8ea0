/*
 * Listener contract for PIN entry events; only onPinKeyPressed has a default, which is empty, so
 * implementers may skip it.
 */
package app.pinlock

public interface PinLockCallbacks {
    
    public fun onPinCleared()
    
    public fun onPinCompleted(pin: String?)
    
    public fun onPinDigitAdded(number: Int?)
    
    public fun onPinDigitRemoved(number: Int?)
    
    public fun onPinReset()

    public fun onPinKeyPressed() {}
}
