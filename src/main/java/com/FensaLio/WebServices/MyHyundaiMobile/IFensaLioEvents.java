package com.FensaLio.WebServices.MyHyundaiMobile;

/**
 * Events interface
 */
public interface IFensaLioEvents
{
    /**
     * Occurs after request has ended.
     */
    void FensaLioEndedRequest();
    
    /**
     * Occurs after request has finished.
     * @param methodName Web service method name.
     * @param Data Result object.
     */
    void FensaLioFinished(String methodName, Object Data);
    
    /**
     * Occurs after request has finished with exception.
     * @param ex Exception which was thrown during request.
     */
    void FensaLioFinishedWithException(Exception ex);
    
    /**
     * Occurs after request has started.
     */
    void FensaLioStartedRequest();
}
