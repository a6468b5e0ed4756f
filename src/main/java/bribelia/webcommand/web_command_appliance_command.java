package bribelia.webcommand;

/**
 * The web command of the appliance, registered at start.
 */
public class web_command_appliance_command {
}
