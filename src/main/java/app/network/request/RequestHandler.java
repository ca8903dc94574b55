package app.network.request;

import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.NetworkResponse;

/**
 * Base for transports that turn a ComposedMessage into a NetworkResponse.
 */
public abstract class RequestHandler {
	
	/**
	 * Link to another handler; neither RestRequestHandler nor SmsRequestHandler reads it.
	 */
	public RequestHandler next;
	
	/**
	 * this method attempts to send a ComposedMessage to a server.
	 *  
	 * @param request - message to be sent.
	 * @return a response wrapped as an NetworkResponse.
	 */
	abstract public NetworkResponse send(ComposedMessage request);
}
