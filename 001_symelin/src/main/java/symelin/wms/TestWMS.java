/*
 * Manual demo that describes one WMS server and its rd and roadname layers, asks through WMSClient
 * for a 256 by 256 PNG of an EPSG:4326 box, and shows the returned image in a 400 by 400 window.
 */
package symelin.wms;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class TestWMS {
    
    public static void main(String args[]) {
        ServerInformation serveurWMS = new ServerInformation();
        serveurWMS.setGetMapURL("http://wms.example/cgi-bin/mapserv.exe");
        serveurWMS.setGetMapFile("D:/dataMapserver/demo/departement.map");
        serveurWMS.setName("ServeurDemo");
        
        LayerInformation layersInfo = new LayerInformation(serveurWMS);
        layersInfo.setField("layers","rd,roadname");
        
        RequestParameterImp requestParameter = new RequestParameterImp();
        requestParameter.setSrs("EPSG:4326");
        // Order is minimum x, minimum y, maximum x, maximum y, matching setBoundingbox.
        requestParameter.setBoundingbox(5.35704f, 44.98268f, 5.74296f, 45.23132f);
        requestParameter.setImageFormat("image/png");
        requestParameter.setImageWidth(256);
        requestParameter.setImageHeight(256);
        
        WMSClient wms = new WMSClient();
        wms.getImage(layersInfo, requestParameter);
        Image img = wms.getImageLayer();
        JFrame j = new JFrame();
        j.setSize(400,400);
        JLabel l = new JLabel(new ImageIcon(img));
        j.getContentPane().add(l);
        j.show(true);
    }
}
