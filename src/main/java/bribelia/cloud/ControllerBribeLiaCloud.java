/*
 * Keeps this installation connected to the cloud service over a persistent socket and answers the
 * commands the server pushes through it. run builds the HTTPS config, connects, and then loops
 * until msBridge.FermaTuttiThread is set. On each cycle it either rebuilds the connection when
 * socketError is set or sends an UPDATE status line. socketError and timenextrequest are shared
 * with the socket callbacks, which set them on connection success, on connection failure and on
 * command errors.
 */
package bribelia.cloud;

import com.inceptium.core.appliance.ApplianceSerialNumber;
import com.inceptium.core.insoket.INSoketStatus;
import com.inceptium.core.insoket.client.INSocketClient;
import com.inceptium.core.insoket.client.INSocketClientEvent;
import com.inceptium.httpclient.INHTTPClient;
import com.inceptium.httpclient.INHTTPClientConfig;
import com.inceptium.httpclient.INHTTPClientCredential;
import com.inceptium.util.INConsole;
import com.inceptium.util.INJSonUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

public class ControllerBribeLiaCloud extends Thread{
    INSocketClient sok=null;
    INHTTPClientConfig conf=null;
    /**
     * Atomic because the socket client's callbacks write it while this loop reads it. When true,
     * the next cycle reconnects instead of sending an update.
     */
    AtomicBoolean socketError=new AtomicBoolean(false);
    /**
     * Loop delay in milliseconds. It is 10000 after a successful connection and 5000 after a
     * connection error, so retries come sooner.
     */
    long timenextrequest=10000;
    

    @Override
    public void run() {
        super.run();
        
        INConsole.println("BribeLia: Cloud_Connect Started");
        
        conf=ConfigurazioneCloud();
        
        CreateConnection();
        
        while ( !msBridge.FermaTuttiThread )
        {
            try {
                // An interrupt only cuts the current sleep short; the loop runs until the stop
                // flag is set.
                sleep( timenextrequest );
            } catch (InterruptedException ex) {
                Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            if ( socketError.get() )
            {
                CreateConnection();
                
            }
            else
            {
                // The status fields are joined with colons in a fixed order: IP, port, assistance
                // flag, software version, build.
                sok.executeCommand( "CMD:UPDATE:"+msBridge.bribelia_ip+":"+msBridge.bribelia_port +":"+readAssistance()+":"+msBridge.softwareVersion+":"+msBridge.softwareBuild );
            }
            
        }
        sok.close();
        
        INConsole.println("BribeLia: Cloud_Connect Closed");
    }
    
    /**
     * Settings of the HTTPS client of the cloud service, with the account of this installation.
     */
    public static INHTTPClientConfig ConfigurazioneCloud()
    {
        INHTTPClientCredential cre=new INHTTPClientCredential();

        cre.setInceptiumID("bribelia");
        cre.setLogin(msBridge.accountBribeLiaSetting.getBribeLiaAccount() );
        cre.setPassword(msBridge.accountBribeLiaSetting._getPasswordDecoded() );

        INHTTPClientConfig conf=new INHTTPClientConfig(null);

        conf.setReversePath("inapi/" ) ;
        conf.setServerIP("cloud-service.example" );
        conf.setServerPort("443" )  ;
        conf.setSsl_mode(true);
        conf.setInceptiumCredential(cre) ;
        return conf;
    }
    
    private String readAssistance()
    {

        // When noSwing is false the file is not read, and 0 is always reported.
        if (!msBridge.noSwing) return "0";
        
        Scanner scan =null;
        try {
            File file = new File(msBridge.pathBaseDati+"/etc/vpn/enable_vpn");
            scan = new Scanner(file);
            String status=scan.hasNext() ? scan.next() : "";
            scan.close();
            return status;

        } catch (FileNotFoundException ex) {
            Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, ex);
            return "";

        }finally{
            if (scan != null)
                scan.close();
        }

    }
    
    
    private void CreateConnection()
    {
        String serialappliance;
        String identifi;
        
        try 
        {           
            
            try {
                
                // The old client's socket and the client itself are closed before a replacement is
                // built. A close failure is logged and flags socketError, but the new connection
                // is still attempted.
                if (this.sok != null)
                {
                    sok.getCurrentSocket().close();
                    sok.close();
                }
                   
            } catch (IOException e) {
                
                Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, e);
                socketError.set(true);
                
            }

            // The identifier is the appliance serial number, or empty when noSwing is false,
            // followed by the software code. It names this socket both to the server and in the
            // password request.
            serialappliance =( !msBridge.noSwing) ?  "" : ApplianceSerialNumber.loadSerialNumber();
            identifi=serialappliance+msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode() ;

            INConsole.println("bribelia.cloud.ControllerBribeLiaCloud.CreateConnection()-"+serialappliance);
            sok=new INSocketClient(new INSocketClientEvent() {

                @Override
                public INSoketStatus onServerCall(String serverevent, INSocketClient socketclient) {

                    // Events are split as a ten-character code, one separator, then the command:
                    // for ABCDEFGHIJ:cmd:x the code is ABCDEFGHIJ. Shorter events and unknown
                    // prefixes are answered with CONNECTION_OK.
                    if (serverevent.length()>10)
                    {
                       String code=serverevent.substring(0, 10);
                       String strCommand=serverevent.substring(11);
                       String command;


                       if (strCommand.startsWith("cmd:"))
                       {
                            BribeLiaCloudCommand ccommand= new BribeLiaCloudCommand_Logic() ;

                            ccommand.setCommand(strCommand);
                            socketclient.executeCommand( code+":"+ccommand.executeRequest());
                       }
                       else
                       if (strCommand.startsWith("class:"))
                       {
                           try {
                               
                            command=strCommand.split(":")[1];
                            String command_c = INJSonUtility.getNewInstance().getDataFromBase64String(command);

                            // Loading without initialization runs none of the class's static code
                            // before the subtype check passes.
                            Class<?> commandClass = Class.forName ( command_c, false, ControllerBribeLiaCloud.class.getClassLoader() );
                            // A rejected name flags socketError, so the run loop rebuilds the
                            // connection on its next cycle.
                            if (!BribeLiaCloudCommand.class.isAssignableFrom(commandClass))
                            {
                                Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, "Not a BribeLiaCloudCommand: {0}", command_c);
                                socketError.set(true);
                                return INSoketStatus.COMMAND_ERROR;
                            }

                            BribeLiaCloudCommand cmd;
                            // This requires an accessible no-argument constructor; without one the
                            // catch below handles it like an unknown class.
                            cmd = commandClass.asSubclass(BribeLiaCloudCommand.class).newInstance();


                                socketclient.executeCommand( code+":"+cmd.executeRequest());

                            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {

                               Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, e);
                               socketError.set(true);
                               return INSoketStatus.COMMAND_ERROR;

                           }

                       }
                    }

                    return INSoketStatus.CONNECTION_OK;

                }

                @Override
                public void onSocketFree(Socket s, String command) {

                }

                @Override
                public void onServerConnectionSuccess(String connectionCode) {
                    INConsole.println(".onServerConnectionSuccess() -> "+connectionCode);
                    // Restores the 10-second cycle and clears the error so updates resume.
                    timenextrequest=10000;
                    socketError.set(false);
                }

                @Override
                public void onServerConnectionError(String message) {
                    INConsole.println(".onServerConnectionError() -> "+message);
                    timenextrequest=5000;
                    socketError.set(true);
                }

            }, 
            "cloud-service.example", 
            6666,identifi);

            sok.start();
             
            // waitSocketComplete is called with 5000 before the password is requested over HTTPS
            // with conf and set on the socket ahead of Ready.
            sok.waitSocketComplete(5000);


            INHTTPClient     cli=new INHTTPClient(conf, "") ;
              cli.getNewWebSession(true,true);

            INConsole.println("NewMainTestSocket.main()->"+cli.getCurrentWebSession());

            String pass = cli.sendCommand("/getsocketpassword?id_socket="+identifi  + "::" ,true,true);

            sok.setPassword(pass);
            sok.executeCommand("Ready");

        } catch (Exception e) {

            // Any failure in the sequence flags socketError, so CreateConnection is retried after
            // the next sleep.
            Logger.getLogger(ControllerBribeLiaCloud.class.getName()).log(Level.SEVERE, null, e);
            socketError.set(true);

        }
    }
    
}
