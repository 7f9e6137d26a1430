/*
 * A lazily created singleton that holds one camera ID string for the whole process.
 */
package com.ixritra.adventuregolf.golfapp1;

public class Globals {
    private static Globals instance;
    private String theCameraID;

    // Restrict the constructor from being instantiated
    private Globals(){}

    public void setCameraID(String camID){
        this.theCameraID=camID;
    }
    public String getCameraID(){
        return this.theCameraID;
    }

    /**
     * synchronized stops two first callers from each making an instance; the camera ID stays null
     * until it is set.
     */
    public static synchronized Globals getInstance(){
        if(instance==null){
            instance=new Globals();
        }
        return instance;
    }
}
