/*
 * Supplies the message composer and response parser for a given operation id.
 */
package app.seller.report;

import app.operation.MessageComposer;
import app.operation.ResponseParser;

public interface ComposerFactory {
	
	MessageComposer getRequestComposer(int operationId) ;
	
	ResponseParser getResponseParser(int operationId) ;

}
