/*
 * Feeds JSON bodies to the shared RestProtocolParser with an operation code and checks what comes
 * back: code 100 yields an AgentDetailsReply and 125 an AgentBalanceDetailsReply. Credit amounts
 * are checked in both directions of the divider scaling.
 */
package wit.sire.mSeller.common.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wit.sire.mSeller.common.model.CreditValue;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.StatusCode;
import wit.sire.mSeller.common.protocol.response.AgentBalanceDetailsReply;
import wit.sire.mSeller.common.protocol.response.AgentDetailsReply;

/** Replies parsed from the server's JSON into their classes, and values scaled by server.value.divider. */
@RunWith(RobolectricTestRunner.class)
public class RestProtocolParserTest {

    @Test
    public void aReplyIgnoresFieldsItDoesNotKnow() {
        // The region field has no counterpart in the agent, yet parsing succeeds, and
        // statusMessage becomes the response's error message.
        OperationResponse<?> response = RestProtocolParser.getInstance().parseResponse(100,
                "{\"statusCode\":\"OK\",\"statusMessage\":\"Fine\",\"serverVersion\":7,"
                        + "\"agent\":{\"entityId\":1001,\"name\":\"Agente Demo\",\"balance\":500000,\"region\":\"Norte\"}}");

        AgentDetailsReply reply = (AgentDetailsReply) response.getResponseData();
        assertEquals(StatusCode.OK, reply.getStatusCode());
        assertEquals("Agente Demo", reply.getAgent().getName());
        assertEquals(Long.valueOf(500000), reply.getAgent().getBalance());
        assertEquals("Fine", response.getErrorMessage());
    }

    @Test
    public void aBodyThatIsNotJsonGivesNoResponse() {
        // A body that is not JSON makes parseResponse return null rather than throw.
        assertNull(RestProtocolParser.getInstance().parseResponse(100, "<html>Bad gateway</html>"));
    }

    @Test
    public void creditsAreScaledByTheServerValueDivider() {
        OperationResponse<?> response = RestProtocolParser.getInstance().parseResponse(125,
                "{\"statusCode\":\"OK\",\"statusMessage\":\"OK\",\"creditUnitsAgentBalance\":{\"credit\":500050}}");

        AgentBalanceDetailsReply reply = (AgentBalanceDetailsReply) response.getResponseData();
        // 500050 internal units format as 5000.5, and external "7" becomes 700 internal units, so
        // the divider here is 100 in both directions.
        assertEquals(5000.5, reply.getCreditUnitsAgentBalance().getFormattedCredit(), 0);
        assertEquals(700, CreditValue.createCreditFromExternalUnits("7").getCredit());
    }
}
