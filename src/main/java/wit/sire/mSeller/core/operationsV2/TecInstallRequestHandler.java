package wit.sire.mSeller.core.operationsV2;

import app.task.base.TaskHandler;

/**
 * Declares a handler type that adds no members of its own to TaskHandler.
 */
public class TecInstallRequestHandler extends TaskHandler {

}
