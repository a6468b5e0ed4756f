/*
 * Handles cloud commands of the form name:payload by Base64-decoding the payload and issuing it as
 * a GET path to the bridge's own HTTP server on localhost at msBridge.bribelia_port. The response
 * body becomes the reply. A missing payload, a decoding failure, a non-200 status or an I/O error
 * each produce an empty string.
 */
package bribelia.cloud;

import com.inceptium.util.INJSonUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Forwards a Base64-encoded command to the local HTTP service. The string
 * value returned is sent via socket to whom calls this command through
 * the cloud.
 */
public class BribeLiaCloudCommand_Logic extends BribeLiaCloudCommand{

    @Override
    public String executeRequest() {
        
        // Only the element after the first colon is used: for cmd:payload it is payload, and
        // anything after a second colon is ignored.
        String[] cmd= this.getCommand().split(":");
        
        try {
            if (cmd.length>1)
            {
                return sendHttpCommand(INJSonUtility.getNewInstance().getDataFromBase64String(cmd[1])) ;
            }
        } catch (Exception e) {
            Logger.getLogger(BribeLiaCloudCommand.class.getName()).log(Level.SEVERE, null, e);
        }
        
        return "";

    }
    
    public String sendHttpCommand(String command)
    {
        String rest="";
        try {
            
            // The decoded text is appended unchanged after the slash, so it has to be a valid URL
            // path, with any query already encoded.
            String sito="http://localhost:"+msBridge.bribelia_port+"/"+command;
            
            URL SitoCamere = new URL(sito);
            HttpURLConnection cnnHTTP = (HttpURLConnection) SitoCamere.openConnection();
            
            cnnHTTP.setRequestMethod("GET");
            cnnHTTP.setDoInput(true);
            cnnHTTP.setDoOutput(true);
            cnnHTTP.setUseCaches(false);
            // With both timeouts at 5000 ms, an unresponsive local server ends in an IOException
            // after about five seconds, which is logged and returns an empty string.
            cnnHTTP.setConnectTimeout(5000);
            cnnHTTP.setReadTimeout(5000);
            cnnHTTP.connect();
            
            int code = cnnHTTP.getResponseCode();
            // Any status other than 200 leaves rest empty, and the body is not read.
            if (code==200)
            {
                InputStream stream = cnnHTTP.getInputStream();
                
                BufferedReader br = new BufferedReader(new InputStreamReader(stream));
                String inputLine;
                String body="";
                while ((inputLine = br.readLine()) != null) {
                    // Lines are joined without their line breaks, so a body with lines a and b
                    // comes back as ab.
                    body+=inputLine;
                }
                br.close();
                rest=body;
            }
            cnnHTTP.disconnect();
            
            
         
        } catch (MalformedURLException ex) {
            Logger.getLogger(BribeLiaCloudCommand.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(BribeLiaCloudCommand.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return rest;
    }
    

    @Override
    public String getCommandName() {
        return "logic" ;
    }
    
}
