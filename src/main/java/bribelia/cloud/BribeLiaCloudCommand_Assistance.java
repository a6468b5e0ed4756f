/*
 * Handles the cloud ASSISTANCE command by flipping a one-token flag kept in the enable_vpn file
 * under the data path. executeRequest first reads the current token with readAssistance, then
 * overwrites the file with the opposite value and replies with ASSISTANCE: plus the software code.
 * A failed write yields ERROR.
 */
package bribelia.cloud;

import com.inceptium.util.INConsole;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Toggles the assistance (VPN) flag. The string value returned is sent via
 * socket to whom calls this command through the cloud.
 */
public class BribeLiaCloudCommand_Assistance extends BribeLiaCloudCommand{

    @Override
    public String executeRequest() {
        String currentAssistance = readAssistance();
        
        FileWriter fil=null;
        
        INConsole.println("bribelia.cloud.BribeLiaCloudCommand_Assistance.executeRequest()");
        
        try {
            File f = new File(msBridge.pathBaseDati+"/etc/vpn/enable_vpn"); 
            // FileWriter truncates the file, so after the write it holds only the new flag.
            fil=new FileWriter(f);
            // Only 1, compared ignoring case, becomes 0. Anything else becomes 1, including the
            // empty string returned for a missing or empty file.
            fil.write(currentAssistance.equalsIgnoreCase("1")? "0" : "1");
            fil.close();
            
            return "ASSISTANCE:"+msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode() ;
            
        } catch (FileNotFoundException ex) {
            Logger.getLogger(BribeLiaCloudCommand_Assistance.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(BribeLiaCloudCommand_Assistance.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            try {
                if (fil != null)
                    fil.close();
            } catch (IOException ex) {
                Logger.getLogger(BribeLiaCloudCommand_Assistance.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        return "ERROR";
    }
    
    private String readAssistance()
    {
        Scanner scan =null;
        try {
            File file = new File(msBridge.pathBaseDati+"/etc/vpn/enable_vpn");
            scan = new Scanner(file);
            // Only the first whitespace-delimited token is read, and an empty file gives an empty
            // string instead of an exception.
            String status=scan.hasNext() ? scan.next() : "";
            scan.close();
            return status;

        } catch (FileNotFoundException ex) {
            Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, ex);
            // A missing file is logged and reported as empty, which makes executeRequest write 1.
            return "";

        }finally{
            if (scan != null)
                scan.close();
        }

    }

    @Override
    public String getCommandName() {
        return "ASSISTANCE" ;
    }
    
}
