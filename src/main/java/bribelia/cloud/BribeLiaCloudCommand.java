package bribelia.cloud;

/**
 * A command the cloud service can run on this program: it gets the command text and answers
 * with the text sent back.
 */
public abstract class BribeLiaCloudCommand {

    /**
     * Starts empty rather than null, so executeRequest can read it before any command has been
     * set.
     */
    private String command = "";

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public abstract String executeRequest();

    public abstract String getCommandName();
}
