/*
 * Supplies the request composer and response parser for report operations, giving every operation
 * the same SMS protocol pair.
 */
package wit.sire.mSeller.core;

import app.operation.MessageComposer;
import app.operation.ResponseParser;
import app.seller.report.ComposerFactory;

import wit.sire.mSeller.common.protocol.SmsProtocolComposer;
import wit.sire.mSeller.common.protocol.SmsProtocolParser;

public class MSellerMessageHandlingFactory implements ComposerFactory {
    @Override
    public MessageComposer getRequestComposer(int type) {
        // The type argument is ignored, here and in getResponseParser.
        return SmsProtocolComposer.getInstance();
    }

    @Override
    public ResponseParser getResponseParser(int type) {
        return SmsProtocolParser.getInstance();
    }
}
