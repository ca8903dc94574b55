/*
 * Sends a ComposedRestMessage to the configured REST endpoint over HttpURLConnection and wraps the
 * outcome in a NetworkResponse. The constructor reads the timeout and endpoint from AppSettings.
 * send builds the URL from the endpoint plus the request target and picks the HTTP method from the
 * request type. It then sets headers from configuration, writes the body with a timestamp
 * appended, and reads the whole response when the status is 200. Progress goes to the
 * ReportListener at each stage, and exceptions are turned into numeric result codes.
 */
package app.network.request;

import app.seller.report.AppContext;
import app.seller.report.task.ReportListener;
import app.util.AppSettings;
import app.seller.core.util.DateFormats;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.ComposedRestMessage;
import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.protocol.RestProtocolComposer;

public class RestRequestHandler extends RequestHandler {
	
	/**
	 * Used for both the connect and the read timeout, in milliseconds; it is 65000 when the
	 * setting is absent.
	 */
	public int timeoutMillis;
	
	public ReportListener progressListener;
	
	public String endpoint;
	
	static {
		// Setting the default CookieHandler once, when the class loads, makes every
		// HttpURLConnection in the process share one cookie store, so cookies set by one response
		// are sent with later requests.
		CookieManager cookieManager = new CookieManager();
		CookieHandler.setDefault(cookieManager);
	}
	
	public RestRequestHandler(ReportListener listener) {
		this.progressListener = listener;
		
		// parseInt throws NumberFormatException on a non-integer setting, which makes construction
		// fail.
		this.timeoutMillis = Integer.parseInt(AppSettings.lookup.getString("rest.requests.timeout", "65000"));

		endpoint = AppSettings.properties.getProperty("rest.endpoint");
	}
	
	@Override
	public NetworkResponse send(ComposedMessage request) {

		// This cast sits outside the try block, so a different ComposedMessage subtype raises
		// ClassCastException to the caller instead of becoming a NetworkResponse.
		ComposedRestMessage restRequest = (ComposedRestMessage) request;
		
		progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.sending_request)));
		
		HttpURLConnection urlConnection = null;
		
		try {
			URL url = new URL(endpoint + restRequest.getRequestTarget());

			urlConnection = (HttpURLConnection) url.openConnection();
			
			if (urlConnection != null) {
				
				// Codes map 0 to GET, 1 to POST, 3 to PUT and 2 to DELETE. Any other code returns
				// a response with code 1 before connecting, and the finally block still
				// disconnects.
				switch (restRequest.getRequestType()) {
				
					case 0:
						urlConnection.setRequestMethod("GET");
						break;
	
					case 1:
						urlConnection.setRequestMethod("POST");
						break;
					
					case 3:
						urlConnection.setRequestMethod("PUT");
						break;
						
					case 2:
						urlConnection.setRequestMethod("DELETE");
						break;
					
					default:
						return new NetworkResponse(1, null);
				}
				
				DateFormats.logInfo(this, "Will perform an HTTP [" + urlConnection.getRequestMethod() + "] request to [" + endpoint + restRequest.getRequestTarget() + "]");
				
				urlConnection.setConnectTimeout(timeoutMillis);
				urlConnection.setReadTimeout(timeoutMillis);
				
				urlConnection.setDoInput(true);
				
				// Only GET leaves output disabled, so POST, PUT and DELETE may carry a body.
				if (restRequest.getRequestType() != 0) {
					urlConnection.setDoOutput(true);
				}
				
				urlConnection.setUseCaches(false);
				
				AppSettings config = AppSettings.getInstance();
				
				// Configuration Headers
				final String USER_KEY = config.getString("rest.http.header.user","");
				final String CHANNEL_KEY = config.getString("rest.http.header.channel","");
				final String CHANNEL_VALUE = config.getString("rest.http.header.channel.value","");
				final String ACCEPT_KEY = config.getString("rest.http.header.accept", "");
				final String ACCEPT_VALUE = config.getString("rest.http.header.accept.value", "");
				final String CONTENTTYPE_KEY = config.getString("rest.http.header.contenttype", "");
				final String CONTENTTYPE_VALUE = config.getString("rest.http.header.contenttype.value", "");
	
				// If any of these four header names is empty, the method returns null rather than
				// a NetworkResponse, so callers must handle null. Empty header values are still
				// accepted.
				if (USER_KEY.isEmpty() || CHANNEL_KEY.isEmpty() || ACCEPT_KEY.isEmpty() || CONTENTTYPE_KEY.isEmpty()) {
					
					DateFormats.logWarn(this, "Header property missing when trying to perform a REST request");
					return null;
				}
				else {
					urlConnection.setRequestProperty(CHANNEL_KEY, CHANNEL_VALUE);
					urlConnection.setRequestProperty(ACCEPT_KEY, ACCEPT_VALUE);
					urlConnection.setRequestProperty(CONTENTTYPE_KEY, CONTENTTYPE_VALUE);
	
					// Headers must be set before this call, because request properties cannot
					// change once the connection is made.
					urlConnection.connect();
					
					String urlParameters = restRequest.getMessage();
					
					// A null or empty message sends no body and gets no timestamp.
					if (urlParameters != null && !urlParameters.isEmpty()) {
						
						// Adds the separator and then the current time formatted by
						// NetworkUtils.dateFormat, so body "a=1" with separator S becomes "a=1" +
						// S + the formatted time.
						urlParameters = NetworkUtils.appendTimestamp(urlParameters, RestProtocolComposer.PARAM_SEPARATOR);
	
						DateFormats.logInfo(this, "REST request body: " + urlParameters);
						
						// Send request
						DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
						
						// writeBytes keeps only the low eight bits of each char, so the body goes
						// out as one byte per character.
						wr.writeBytes(urlParameters);
						wr.flush();
						wr.close();
					}
					
					progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.sending_request)));
	
					// Get Response
					int responseCode = urlConnection.getResponseCode();
					
					// Every code other than 200, including other 2xx codes such as 204, is
					// reported as rejected and returned with that code and no body.
					if (responseCode != HttpURLConnection.HTTP_OK) {
						DateFormats.logDebug(this, "Server Response != 200 -> response code: " + responseCode);
						urlConnection.getErrorStream();
						
						progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.request_rejected)));
						
						return new NetworkResponse(responseCode, null);				
					}
					else {
						progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.parsing_response)));
						
						InputStream responseStream = urlConnection.getInputStream();
						ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
	
			             // Fully read the response stream
					    byte[] chunk = new byte[1024];
					    int bytesRead;
						// Copies the stream in 1024-byte chunks until read returns -1, so the
						// whole body is held in memory before decoding.
						while((bytesRead = responseStream.read(chunk)) != -1) {
							byteArray.write(chunk, 0, bytesRead);
						}
	
						byte[] buffer = byteArray.toByteArray();
						
						DateFormats.logDebug(this, "Received response: " + byteArray.toString());
	
			            // Clean up
						byteArray.close();
						responseStream.close();
			            
						// The charset comes from the key spelled "content_enconding" and defaults
						// to UTF-8. An unknown charset throws, and the generic handler turns that
						// into code -1.
						String encoding = config.getString("content_enconding", "UTF-8");
						String encodedUri = new String(buffer, encoding);
						
						// Code 0 marks success and carries the decoded body.
						NetworkResponse uriResponse =  new NetworkResponse(0, encodedUri);						
						
						return uriResponse;
					}
				}
			}
			else {
			  progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.connection_failed)));
			  return null;
			}
		}
		catch (BindException e) {
			// These connection-level exceptions each log and return code 9999, while any other
			// exception, including a read timeout, falls through to the -1 handler. They must stay
			// ahead of the catch for Exception to be reached.
			DateFormats.logError(this, "Bind Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch(ConnectException e) {
			DateFormats.logError(this, "Connect Exception: ", e);
			return new NetworkResponse(9999, null);
		}
	    catch(MalformedURLException e) {
			DateFormats.logError(this, "MalformedURL Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch(NoRouteToHostException e) {
			DateFormats.logError(this, "NoRouteToHost Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch(PortUnreachableException e) {
			DateFormats.logError(this, "PortUnreachable Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch(UnknownHostException e) {
			DateFormats.logError(this, "UnknownHost Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch(UnknownServiceException e) {
			DateFormats.logError(this, "UnknownService Exception: ", e);
			return new NetworkResponse(9999, null);
		}
		catch (Exception e) {
			DateFormats.logError(this, "No fallback Exception: ", e);
			return new NetworkResponse(-1, null);
		}
		finally {
			// Runs on every return path, including the early null and code 1 exits, so the
			// connection is always released.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

}
