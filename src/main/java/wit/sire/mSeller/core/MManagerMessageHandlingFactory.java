package wit.sire.mSeller.core;

import app.operation.MessageComposer;
import app.operation.ResponseParser;
import app.seller.report.ComposerFactory;

import wit.sire.mSeller.common.protocol.RestProtocolComposer;
import wit.sire.mSeller.common.protocol.RestProtocolParser;

/**
 * The REST counterpart of MSellerMessageHandlingFactory: every operation the manager app sends is
 * composed and parsed by the REST pair, whatever the type argument.
 */
public class MManagerMessageHandlingFactory implements ComposerFactory {
    @Override
    public MessageComposer getRequestComposer(int type) {
        return RestProtocolComposer.getInstance();
    }

    @Override
    public ResponseParser getResponseParser(int type) {
        return RestProtocolParser.getInstance();
    }
}
