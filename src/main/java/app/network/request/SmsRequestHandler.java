/*
 * Posts a ComposedMessage as plain text to the gateway URL from the server configuration and wraps
 * the reply in a NetworkResponse. The constructor derives the read timeout as half of the
 * configured normal timeout. send appends a timestamp to the message, writes it, and reads and
 * decodes the body on status 200. Failures are routed through errorResponse, which returns code
 * 9999, or noFallbackResponse, which returns -1, depending on the stage and on the status code.
 */
package app.network.request;

import app.seller.report.AppContext;
import app.seller.report.task.ReportListener;
import app.util.AppSettings;
import app.seller.core.util.DateFormats;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.protocol.SmsProtocolComposer;

public class SmsRequestHandler extends RequestHandler {

	public ReportListener progressListener;
	public String gatewayUrl;
	/**
	 * Derived from a timeout in seconds: a normal timeout of 30 gives 30000 / 2 = 15000 ms, later
	 * cast to int for setReadTimeout.
	 */
	public long readTimeoutMillis;
	

	public SmsRequestHandler(ReportListener listener) {
		this.progressListener = listener;

		readTimeoutMillis = TimeUnit.SECONDS.toMillis(AppContext.instance.getServerConfig().getNormalTimeout()) / 2 ;
	}

	@Override
	public NetworkResponse send(ComposedMessage request) {
		
		HttpURLConnection urlConnection = null;
		
		String smsMessage = request.getMessage();
		
		AppSettings config = AppSettings.lookup;
		
		progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.sending_request)));

		// The gateway URL is re-read on every send, so configuration changes apply to the next
		// call. A null URL returns code 9999 before any connection is opened.
		gatewayUrl = AppContext.instance.getServerConfig().getSDGwUrl();
		
		if (gatewayUrl == null) {
			return errorResponse(null);
		}
		
		gatewayUrl = AppContext.instance.getServerConfig().getSDGwUrl();

		if (gatewayUrl == null) {
			progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.connection_failed)));
			return new NetworkResponse(9999, null);
		}

		try {

			// 1. OPEN CONNECTION

			URL url = new URL(gatewayUrl);

			urlConnection = (HttpURLConnection) url.openConnection();
			
			if (urlConnection == null) {
				progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.connection_failed)));
				
				return errorResponse(null);
			}

			urlConnection.setRequestMethod("POST");
			// The connect timeout is fixed at 7500 ms, independent of the configured timeouts.
			urlConnection.setConnectTimeout(7500);
			urlConnection.setReadTimeout((int) readTimeoutMillis);

			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);

			// Asks for an uncompressed body so the raw bytes read below can be decoded directly.
			urlConnection.setRequestProperty("Accept-Encoding", "identity"); //NO ZIP SUPPORT
			urlConnection.setRequestProperty("Content-Type", "text/plain");

			// 2. SEND REQUEST

			progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.sending_request)));

			// Send request
			
			String urlParameters;
			try {
				DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());

				// Make sure the separator has been initialised
				if (SmsProtocolComposer.PARAM_SEPARATOR == null) {
					SmsProtocolComposer.getInstance();
				}
				// Appends the separator and the current time formatted by NetworkUtils.dateFormat
				// after the message text.
				urlParameters = NetworkUtils.appendTimestamp(smsMessage, SmsProtocolComposer.PARAM_SEPARATOR);
				
				wr.writeBytes(urlParameters);
				wr.flush();
			} catch (IOException e) {
				// A failure opening the output stream or writing the body gives code 9999.
				return errorResponse(e);
			}

			// 3. NOW READ RESPONSE

			// Get Response
			int responseCode;

			try {
				// A failure here happens after the body was sent, and it gives -1 rather than
				// 9999.
				responseCode = urlConnection.getResponseCode();
			} catch (IOException e) {
				return noFallbackResponse(e);
			}
			
			if (responseCode != HttpURLConnection.HTTP_OK) {

				InputStream errorStream = urlConnection.getErrorStream();
				if (errorStream != null) {
					try {
						errorStream.close();
					} catch (IOException e) {
						DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), "Error closing descriptors ", e);
					}
				}
				urlConnection.disconnect();
				
				progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.request_rejected)));
				
				// Status 500 or 504 maps to -1; every other non-200 status maps to 9999.
				if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR || responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
					return noFallbackResponse(null);
				}				

				return errorResponse(null);				
			} 
			else {
				
				progressListener.reportProgress(ProgressStatus.progress(1, AppContext.instance.getResources().getString(R.string.parsing_response)));
				
				InputStream responseStream;
				try {
					responseStream = urlConnection.getInputStream();
				} catch (IOException e) {
					DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), "Error closing Input Stream ", e);
					
					return noFallbackResponse(e);
				}
				
				ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

				// Fully read the response stream
				byte[] chunk = new byte[1024];
				int bytesRead;
				try {
					// A read failure closes the stream, disconnects and returns -1, discarding any
					// bytes already buffered.
					while ((bytesRead = responseStream.read(chunk)) != -1) {
						byteArray.write(chunk, 0, bytesRead);
					}
				} catch (IOException e) {
					try {
						responseStream.close();
					} catch (IOException closeError) {
						DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), "Error closing descriptors ", closeError);
					}
					urlConnection.disconnect();
					return noFallbackResponse(e);
				}

				byte[] buffer = byteArray.toByteArray();

				// Clean up
				try {
					byteArray.close();
					responseStream.close();					
				} 
				catch (IOException e) {
					DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), "Error closing descriptors ", e);
				}
				
				String encoding = config.getString("content_enconding", "UTF-8");
				String encodedUri;
				try {
					// An unsupported charset name is logged, and the bytes are decoded with the
					// platform default charset instead of failing.
					encodedUri = new String(buffer, encoding);
				} catch (UnsupportedEncodingException e) {
					DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), " Encoding Exception ", e);					
					encodedUri = new String(buffer);
				}

				// Code 0 marks success and carries the decoded body.
				NetworkResponse uriResponse = new NetworkResponse(0, encodedUri);

				urlConnection.disconnect();
				return uriResponse;
			}

		} catch (IOException e) {
			// Catches the remaining IOExceptions from setup, such as a malformed gateway URL or a
			// rejected request method, and maps them to 9999.
			return errorResponse(e);
		}
	}

	
	/**
	 * Logs with an error that may be null and always returns code 9999 with no body.
	 */
	public final NetworkResponse errorResponse(Exception error) {
		DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), "An Error ocurred while trying to connect to the server ", error);
		
		return new NetworkResponse(9999, null);
	}
	
	/**
	 * Logs with an error that may be null and always returns code -1 with no body.
	 */
	public final NetworkResponse noFallbackResponse(Exception error) {
		
		DateFormats.logTaggedError(SmsRequestHandler.class.getSimpleName(), " No Fallback exception  ", error);
		
		return new NetworkResponse(-1, null);
	}
}
