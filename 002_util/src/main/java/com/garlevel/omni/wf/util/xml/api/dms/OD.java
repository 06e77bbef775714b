/*
 * Acts as the DMS implementation that talks to a document server, and most methods send the
 * caller's request XML unchanged through DMSXmlWrapper.execute. The methods that do local work are
 * getDocument, the addDocument overloads, addDocumentToImageServer and checkInNewVersion. They
 * move file content through CPISDocumentTxn, either streaming a stored document into memory or
 * uploading a local file named by FilePath. The upload methods classify the file by extension,
 * count TIFF pages, and can compress text files into a Temp folder under user.dir. They then
 * attach the returned image index to a follow-up request or to a status reply. The only shared
 * state is the logger given at construction, which these methods pass to Utility's print helpers.
 */
package com.garlevel.omni.wf.util.xml.api.dms;

import ISPack.CPISDocumentTxn;
import ISPack.ISUtil.JPDBRecoverDocData;
import ISPack.ISUtil.JPISException;
import ISPack.ISUtil.JPISIsIndex;

import Jdts.DataObject.JPDBString;

import com.garlevel.niplj.fileformat.Tif6;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.app.res.NGResourceBundle;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.misc.Utility;
import com.garlevel.omni.wf.util.misc.WFUtility;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.DMSXmlWrapper;
import com.garlevel.omni.wf.util.xml.api.WFDms;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class OD implements DMS
{
    /**
     * Stays null when the no-argument constructor is used. Every Utility.printOut and printErr
     * call in this class receives it as is.
     */
    private WFServiceLogger logger;
    /**
     * Leaves logger unset, so logging calls in this instance receive a null logger.
     */
    public OD()
    {
        
    }
    public OD(WFServiceLogger logger)
    {
        this.logger=logger;
    }
    
    /**
     * For changing Folder property.
     */
    public String changeFolderProperty(RegistrationInfo regInfo,String strInputXml)
    {
        // Like most methods here, this one returns whatever DMSXmlWrapper.execute replies for the
        // unchanged request XML and this server's registration info. Every such method makes the
        // identical call, so the operation that runs is decided by the XML content and not by
        // which method is called.
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getDataDefProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getDataDefIdForName(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String addFolder(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String copyDocument(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String addGlobalIndex(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String changeDocumentProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getUsersForRole(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getIDForName(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
        
    public String searchDocument(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * Does exactly what searchDocument does. Both spellings exist, so callers using either name
     * get the same forwarding.
     */
    public String SearchDocument(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * Same forwarding as addGlobalIndex, kept under a capitalised name.
     */
    public String AddGlobalIndex(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * UserLogin.
     * @param regInfo : registration info of the server
     * @param strInputXml : xml for user login
     * @return :Xml as output
     */
    public String Login(RegistrationInfo regInfo,String strInputXml)
    {
		// Login gets no local handling. Credentials and the session reply pass through the wrapper
		// untouched.
		return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String DeleteFolder(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String MoveFolder(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
     //function for getting doc from DMS; null when it cannot be fetched
    public byte[] getDocument(RegistrationInfo regInfo,String inXml)
    {
        // Stays "" when DocExt is absent, and then the text-decompression branch is skipped.
        String strDocExt = "";
        ByteArrayOutputStream boutStream = new ByteArrayOutputStream();
        // DocExt is read from the request before the fetch, because it alone decides whether the
        // bytes are decompressed afterwards.
        XMLParser docData = new XMLParser(inXml);
        strDocExt = docData.getValueOf("DocExt");
        // Output parameter that the fetch fills with a site name. Nothing in this method reads it
        // afterwards.
        JPDBString siteName = new JPDBString();
        try
        {
            // Streams the stored document into boutStream from the server at
            // regInfo.wfsIP/wfsPort. SiteId and VolIndex must parse as short and ImgIndex as int.
            // A missing or non-numeric value throws NumberFormatException, which the generic catch
            // turns into a null return.
            CPISDocumentTxn.GetDocInFile_MT(null,regInfo.wfsIP,(short)regInfo.wfsPort,docData.getValueOf("CabinetName"),Short.parseShort(docData.getValueOf("SiteId")),Short.parseShort(docData.getValueOf("VolIndex")),Integer.parseInt(docData.getValueOf("ImgIndex")),null,boutStream,siteName);
            // Only "txt" documents (any case) are decompressed, matching the upload side, which
            // compresses text files when COMPRESS_DOC is Y.
            if(strDocExt.equalsIgnoreCase("txt")){
				ByteArrayOutputStream byteArrStream = new ByteArrayOutputStream();
				// Decompression is attempted only when COMPRESS_DOC in the wfgeneral bundle is Y.
				// If decompressFile returns false, the original fetched bytes are returned
				// instead. For example, a stored text file that was never compressed still comes
				// back readable.
				if(NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y") &&
					WFUtility.decompressFile(boutStream.toByteArray(),byteArrStream)){
                	boutStream=byteArrStream;
                }
            }
            return (boutStream.toByteArray());
        }
        catch(JPISException ex)
        {
            // Server-side failures are logged and reported to the caller only as null, with no
            // error XML.
            Utility.printErr(logger,ex);
            Utility.printOut(logger,"JPISException : "+ex.getMessage());
            return null;
            
        }
        catch(Exception ex)
        {
            Utility.printOut(logger,"Error in getdocument : "+ex.toString());
            Utility.printErr(logger,ex);
            return null;
        }
        
    }   
    
    public String getAnnotations(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String setAnnotations(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * A null application type makes the three-argument addDocument use the AddDocument_MT overload
     * that takes no type argument.
     */
    public String addDocument(RegistrationInfo regInfo ,String strInputXml)
    {                
		return addDocument(regInfo,null,strInputXml);
    }
    
	/**
     * Used to add the document to OmniDocs server and the index in DB. The
     * document is read from the path given in FilePath.
     * @param regInfo : registration info of the server
     * @param strAppType : application type, or null
     * @param strInputXml : input xml
     * @return : Xml as answer,as per the OmniDocs conventions.
     */
    public String addDocument(RegistrationInfo regInfo ,String strAppType,String strInputXml)
    {
        // Steps run in a fixed order: classify the file, count pages, optionally compress, upload,
        // then enrich and forward the original request. The upload must finish first because
        // ISIndex and DocumentSize come from its output objects.
        XMLParser inputXml = new XMLParser(strInputXml);
        String strFileName = inputXml.getValueOf("FilePath");
        File inputFile = new File(strFileName);
        String strCabinetName = inputXml.getValueOf("CabinetName");
        JPISIsIndex IsIndex = new JPISIsIndex();
        // Defaults used if classification never runs. An exception before classification still
        // ends in the 4005 reply, so these defaults are not reported.
        char cDocumentType = 'N';
        int nDocumentSize = 0;
        int nNoOfPages = 1;
        String strOutputXml = "";
        String strFoldVolId = inputXml.getValueOf("VolumeIndex");
        String fileExt = "";
        try{
            // CreatedByAppName takes priority over the file name when choosing the extension. Only
            // an empty value falls back to the text after the last dot. For example,
            // "C:\in\scan.TIF" gives "TIF", and a path with no dot leaves fileExt empty.
            fileExt = inputXml.getValueOf("CreatedByAppName");
            if (fileExt.equals(""))
            {
                int index = strFileName.lastIndexOf(".");
                if (index!=-1){
                    fileExt = strFileName.substring(index+1);
                }
            }
            // Matching is case-insensitive. Seven raster extensions mark the document as image
            // type 'I', and everything else, including txt, is 'N'.
            if(fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff") || fileExt.equalsIgnoreCase("bmp") || fileExt.equalsIgnoreCase("jpeg") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jif") || fileExt.equalsIgnoreCase("gif"))
            {
               cDocumentType = 'I';
            }else{
                cDocumentType = 'N';
            }
            // File.length returns 0 for a missing file, so a bad FilePath ends in the zero-size
            // branch and the 4005 reply. The size is measured before any compression, so the
            // recorded size is the original length.
            long byte_size = inputFile.length();
            Utility.printOut(logger,"inputFile " + inputFile.getName() +"  length "+byte_size);
            //get number of pages
            if(byte_size>0 && (fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff")))
            {
                try
                {
                    nNoOfPages = Tif6.getPageCount(strFileName);
                    System.gc();
                }
                catch(Exception ipex)
                {
                    Utility.printErr(logger,ipex);
                    nNoOfPages = 0;
                }
            }
            // For text files only, the file may be swapped for a compressed copy. Later deletes
            // then remove that copy, because inputFile now points to it.
            if(fileExt.equalsIgnoreCase("txt")){
                try{
                    String curDir = System.getProperty("user.dir");
                    String tmpPath = "Temp";
                    String path = curDir + File.separator + tmpPath;
                    
                    File tempDir = new File(path);
                    // The Temp folder is reused if present and created otherwise. If creation
                    // fails, compression is skipped and the original file is uploaded.
                    boolean success = tempDir.exists() ? true: tempDir.mkdirs();
                    
                    if(success && NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y")){
                        // The temp file is named by the current time in milliseconds, with no
                        // extension, inside user.dir/Temp.
                        File tempFile = new File(path + File.separator + System.currentTimeMillis());
                        success = WFUtility.compressFile(inputFile.getAbsolutePath(),tempFile.getAbsolutePath());
                        if(success){
                            // Once compression succeeds, the caller's original file is deleted
                            // before upload, so a later upload failure leaves only the compressed
                            // copy, which is then deleted too.
                            inputFile.delete();
                            inputFile = tempFile;
                        }
                    }
                    // The upload path becomes absolute whether or not compression happened.
                    strFileName = inputFile.getAbsolutePath();
                }
                catch(Exception ex){
                    Utility.printErr(logger,ex);
                }
            }
            JPDBRecoverDocData oRecoverDocData = new JPDBRecoverDocData();
            oRecoverDocData.m_cDocumentType=cDocumentType;
            // The size is narrowed to int, so it is exact only for files up to Integer.MAX_VALUE
            // bytes.
            oRecoverDocData.m_nDocumentSize=(int) byte_size;
            // VolumeIndex must parse as short. Otherwise the outer catch returns the 4005 reply
            // and the input file is not deleted.
            oRecoverDocData.m_sVolumeId=Short.parseShort(strFoldVolId);
            // A zero length, whether from an empty or a missing file, is rejected before any
            // server call.
            if (byte_size!=0)
            {
                try
                {
                    // A non-null application type selects the AddDocument_MT overload that carries
                    // it.
                    if(strAppType != null) {
                        CPISDocumentTxn.AddDocument_MT(null,regInfo.wfsIP,(short)regInfo.wfsPort,strCabinetName,Short.parseShort(strFoldVolId),strFileName,oRecoverDocData,"",strAppType,IsIndex);
                    }else{
                        CPISDocumentTxn.AddDocument_MT(null,regInfo.wfsIP,(short)regInfo.wfsPort,strCabinetName,Short.parseShort(strFoldVolId),strFileName,oRecoverDocData,"",IsIndex);
                    }
                }
                catch(JPISException ex)
                {
                    // On upload failure the file about to be uploaded is deleted, and a generic
                    // exception is rethrown so the outer catch builds the 4005 reply.
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    throw new Exception("Error in adding document!!!!!!");
                }
                catch(Exception ex)
                {
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    throw new Exception("Error in adding document!!!!!!");
                }
            }
            else
            {
                throw new Exception("Error in adding document!!!!!!");
            }
            
            // The reported size is read back from the record handed to AddDocument_MT, not from
            // byte_size.
            nDocumentSize=oRecoverDocData.m_nDocumentSize;
                   
            // Image index format is "<docIndex>#<volumeId>#". For example, document 1520 on volume
            // 3 gives "1520#3#".
            String strDocImageIndex = String.valueOf(IsIndex.m_nDocIndex) + "#" +
                                      String.valueOf(IsIndex.m_sVolumeId) + "#";
            // The four values computed above are put into the caller's own parsed request, and
            // that request is forwarded as the metadata call.
            inputXml.insertValue("ISIndex",strDocImageIndex);
            inputXml.insertValue("NoOfPages",nNoOfPages+"");
            inputXml.insertValue("DocumentType",cDocumentType+"");
            inputXml.insertValue("DocumentSize",nDocumentSize+"");
            strOutputXml = DMSXmlWrapper.execute(regInfo,inputXml.toString());
            // Runs after the forward whatever its reply says, so the local file is gone even when
            // the metadata call reports an error.
            inputFile.delete();
        }
        catch(Exception e)
        {
            // Every failure reduces to the same fixed NGOAddDocument reply with Status 4005 and
            // the cabinet name. The outer catch does not log, so details exist only where inner
            // catches logged them.
            strOutputXml = "";
            XMLGenerator generator = new XMLGenerator(false);
            generator.createXMLHeader(1.0f);
            generator.writeBeginCall("NGOAddDocument");
            generator.writeElement("EngineName",strCabinetName);
            generator.writeStartTag("Exception");
            generator.writeElement("Status","4005");
            generator.writeEndTag("Exception");
            generator.writeEndCall("NGOAddDocument");
            strOutputXml = generator.getXml().toString();
        }
        return strOutputXml;
    }
	
	/**
	 * Same steps as the three-argument addDocument. The upload and forward go to strAppIp/nAppPort
	 * instead of regInfo.wfsIP/wfsPort, and strAppServerType chooses the AddDocument_MT overload.
	 * Failures are also written to regInfo's service logger.
	 */
	public String addDocument(RegistrationInfo regInfo,String strAppIp,int nAppPort,String strAppServerType,String strAppType,String strInputXml)
    {                
        XMLParser inputXml = new XMLParser(strInputXml);
        String strFileName = inputXml.getValueOf("FilePath");
        File inputFile = new File(strFileName);
        String strCabinetName = inputXml.getValueOf("CabinetName");
        JPISIsIndex IsIndex = new JPISIsIndex();
        char cDocumentType = 'N';
        int nDocumentSize = 0;
        int nNoOfPages = 1;
        String strOutputXml = "";
        String strFoldVolId = inputXml.getValueOf("VolumeIndex");
        String fileExt = "";
        try{
            fileExt = inputXml.getValueOf("CreatedByAppName");
            if (fileExt.equals(""))
            {
                int index = strFileName.lastIndexOf(".");
                if (index!=-1){
                    fileExt = strFileName.substring(index+1);
                }
            }
            if(fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff") || fileExt.equalsIgnoreCase("bmp") || fileExt.equalsIgnoreCase("jpeg") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jif") || fileExt.equalsIgnoreCase("gif"))
            {
               cDocumentType = 'I';
            }else{
                cDocumentType = 'N';
            }
            long byte_size = inputFile.length();
            Utility.printOut(logger,"inputFile " + inputFile.getName() +"  length "+byte_size);
            //get number of pages
            if(byte_size>0 && (fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff")))
            {
                try
                {
                    nNoOfPages = Tif6.getPageCount(strFileName);
                    System.gc();
                }
                catch(Exception ipex)
                {
                    Utility.printErr(logger,ipex);
                    nNoOfPages = 0;
                }
            }
            if(fileExt.equalsIgnoreCase("txt")){
                try{
                    String curDir = System.getProperty("user.dir");
                    String tmpPath = "Temp";
                    String path = curDir + File.separator + tmpPath;
                    
                    File tempDir = new File(path);
                    boolean success = tempDir.exists() ? true: tempDir.mkdirs();
                    
                    if(success && NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y")){
                        File tempFile = new File(path + File.separator + System.currentTimeMillis());
                        success = WFUtility.compressFile(inputFile.getAbsolutePath(),tempFile.getAbsolutePath());
                        if(success){
                            inputFile.delete();
                            inputFile = tempFile;
                        }
                    }
                    strFileName = inputFile.getAbsolutePath();
                }
                catch(Exception ex){
                    Utility.printErr(logger,ex);
                }
            }
            JPDBRecoverDocData oRecoverDocData = new JPDBRecoverDocData();
            oRecoverDocData.m_cDocumentType=cDocumentType;
            oRecoverDocData.m_nDocumentSize=(int) byte_size;
            oRecoverDocData.m_sVolumeId=Short.parseShort(strFoldVolId);
            if (byte_size!=0)
            {
                try
                {
                    if(strAppServerType != null) {
                        // The explicit port is narrowed to short for AddDocument_MT, as
                        // regInfo.wfsPort is in the other overload.
                        CPISDocumentTxn.AddDocument_MT(null,strAppIp,(short) nAppPort,strCabinetName,Short.parseShort(strFoldVolId),strFileName,oRecoverDocData,"",strAppServerType,IsIndex);
                    }else{
                        CPISDocumentTxn.AddDocument_MT(null,strAppIp,(short) nAppPort,strCabinetName,Short.parseShort(strFoldVolId),strFileName,oRecoverDocData,"",IsIndex);
                    }
                }
                catch(JPISException ex)
                {
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    // Logs the failure a second time through the registration's service logger, so
                    // it appears even when this instance has no logger.
                    regInfo.getServiceLogger().printErr(ex);
                    throw new Exception("Error in adding document!!!!!!");
                }
                catch(Exception ex)
                {
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    regInfo.getServiceLogger().printErr(ex);
                    throw new Exception("Error in adding document!!!!!!");
                }
            }
            else
            {
                // Unlike the three-argument variant, the empty-file case is also recorded in the
                // service logger before the 4005 reply is built.
                regInfo.getServiceLogger().printErr(new Exception("Error in adding document!!!!!!"));
                throw new Exception("Error in adding document!!!!!!");
            }
            
            nDocumentSize=oRecoverDocData.m_nDocumentSize;
                   
            String strDocImageIndex = String.valueOf(IsIndex.m_nDocIndex) + "#" +
                                      String.valueOf(IsIndex.m_sVolumeId) + "#";
            inputXml.insertValue("ISIndex",strDocImageIndex);
            inputXml.insertValue("NoOfPages",nNoOfPages+"");
            inputXml.insertValue("DocumentType",cDocumentType+"");
            inputXml.insertValue("DocumentSize",nDocumentSize+"");
            // The enriched request is sent through the wrapper overload that takes the same app
            // server address and type used for the upload.
            strOutputXml = DMSXmlWrapper.execute(regInfo,strAppIp,nAppPort,strAppServerType,inputXml.toString());
            inputFile.delete();
        }
        catch(Exception e)
        {
            strOutputXml = "";
            XMLGenerator generator = new XMLGenerator(false);
            generator.createXMLHeader(1.0f);
            generator.writeBeginCall("NGOAddDocument");
            generator.writeElement("EngineName",strCabinetName);
            generator.writeStartTag("Exception");
            generator.writeElement("Status","4005");
            generator.writeEndTag("Exception");
            generator.writeEndCall("NGOAddDocument");
            strOutputXml = generator.getXml().toString();
        }
        return strOutputXml;
    }
	
    public String AssociateDocumentWithIndex(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getFolderList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getAncestorList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getDocumentList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getFolderProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String addDocumentToImageServer(RegistrationInfo regInfo,String strInputXml)
    {                
       // A null application type selects the AddDocument_MT overload without a type.
       return addDocumentToImageServer(regInfo,null,strInputXml);
    }
         
    
    /**
     * Only uploads the file and reports the image index. No extension check, page count or
     * metadata call takes place. Status is "0" for success, "4005" for an upload error and "4006"
     * for an empty or missing file.
     */
    public String addDocumentToImageServer(RegistrationInfo regInfo,String strAppType,String strInputXml)
    {
        String errorCode = "0";
        XMLParser inputXml = new XMLParser(strInputXml);
        String strFileName = inputXml.getValueOf("FilePath");
        File inputFile = new File(strFileName);
        String strCabinetName = inputXml.getValueOf("CabinetName");
        // The size is taken before any compression, so m_nDocumentSize holds the original length.
        long byte_size = inputFile.length();
        JPISIsIndex IsIndex = new JPISIsIndex();
        String strFoldVolId = inputXml.getValueOf("VolumeIndex");
        // Always 'N' here, even for image files, because no extension check is made.
        char cDocumentType = 'N';
        
        JPDBRecoverDocData oRecoverDocData = new JPDBRecoverDocData();
        oRecoverDocData.m_cDocumentType=cDocumentType;
        oRecoverDocData.m_nDocumentSize=(int) byte_size;
        // This parse is outside any try, so a missing or non-numeric VolumeIndex throws
        // NumberFormatException to the caller instead of producing a status reply.
        oRecoverDocData.m_sVolumeId=Short.parseShort(strFoldVolId);
        
        String strDocImageIndex = "";
        if (byte_size!=0)
        {
            try
            {
                String curDir = System.getProperty("user.dir");
                String tmpPath = "Temp";
                String path = curDir + File.separator + tmpPath;
                
                File tempDir = new File(path);
                boolean success = tempDir.exists() ? true: tempDir.mkdirs();
                
                // If the Temp folder is missing and cannot be created, nothing is uploaded, yet
                // the reply still carries Status 0 and an empty ISIndex.
                if(success){
                    // Here compression applies to every file type when COMPRESS_DOC is Y, not only
                    // to text.
                    if(NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y")){
                        File tempFile = new File(path + File.separator + System.currentTimeMillis());
                        success = WFUtility.compressFile(inputFile.getAbsolutePath(),tempFile.getAbsolutePath());
                        if(success){
                            inputFile.delete();
                            inputFile = tempFile;
                        }
                    }
                    strFileName = inputFile.getAbsolutePath();
                    if(strAppType != null) {
                        CPISDocumentTxn.AddDocument_MT(null, regInfo.wfsIP, (short) regInfo.wfsPort, strCabinetName, Short.parseShort(strFoldVolId), strFileName, oRecoverDocData, "", strAppType, IsIndex);
                    }else{
                        CPISDocumentTxn.AddDocument_MT(null, regInfo.wfsIP, (short) regInfo.wfsPort, strCabinetName, Short.parseShort(strFoldVolId), strFileName, oRecoverDocData, "", IsIndex);
                    }
                    // Uses the same "<docIndex>#<volumeId>#" format that addDocument puts into
                    // ISIndex.
                    strDocImageIndex = String.valueOf(IsIndex.m_nDocIndex) + "#" +
                                       String.valueOf(IsIndex.m_sVolumeId) + "#";
                }
            }
            catch(JPISException ex)
            {
                inputFile.delete();
                errorCode = "4005";
            }
            catch(Exception ex)
            {
                inputFile.delete();
                Utility.printErr(logger,ex);
                errorCode = "4005";
            }
        }
        else
        {
            errorCode = "4006";
        }
        // Runs on every path that reaches it, including the 4006 case, so the caller's file or its
        // compressed copy is removed whatever the outcome.
        inputFile.delete();
    
        // The reply is built locally and never sent to the server. It carries Status and ISIndex,
        // the latter empty unless the upload succeeded.
        XMLGenerator generator = new XMLGenerator(false);
        generator.createXMLHeader(1.0f);
        generator.writeBeginCall("AddDocumentToImageServer");
        generator.writeElement("Status",errorCode);                    
        generator.writeElement("ISIndex",strDocImageIndex);                    
        generator.writeEndCall("AddDocumentToImageServer");
        return generator.getXml().toString();
    }
    
    public String getDataDefList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getGlobalIndexList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getPickList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getKeywordList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getUserList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
        
    public String getGroupList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String SearchFolder(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getDocumentProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }  
    
    public String CheckInCheckOutExt(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * Uploads the file as in addDocument, but always without an application type. It then builds
     * an NGOCheckInCheckOutExt request whose Documents element comes from
     * WFDms.getCheckinCheckoutIndexList, and sends that instead of the caller's XML. Values are
     * read with getVal rather than getValueOf.
     */
    public String checkInNewVersion(RegistrationInfo regInfo,String strInputXml)
    {                
        XMLParser inputXml = new XMLParser(strInputXml);
        String strFileName = inputXml.getVal("FilePath");
        File inputFile = new File(strFileName);
        String strCabinetName = inputXml.getVal("CabinetName");
        JPISIsIndex IsIndex = new JPISIsIndex();
        char cDocumentType = 'N';
        int nDocumentSize = 0;
        int nNoOfPages = 1;
        String strOutputXml = "";
        String strFoldVolId = inputXml.getVal("VolumeIndex");
        String fileExt = "";
        try{
            fileExt = inputXml.getVal("CreatedByAppName");
            if (fileExt.equals(""))
            {
                int index = strFileName.lastIndexOf(".");
                if (index!=-1){
                    fileExt = strFileName.substring(index+1);
                }
            }
            if(fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff") || fileExt.equalsIgnoreCase("bmp") || fileExt.equalsIgnoreCase("jpeg") || fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jif") || fileExt.equalsIgnoreCase("gif"))
            {
               cDocumentType = 'I';
            }else{
                cDocumentType = 'N';
            }
            // Unlike the addDocument overloads, the measured size is not logged here.
            long byte_size = inputFile.length();
            //get number of pages
            if(byte_size>0 && (fileExt.equalsIgnoreCase("tif") || fileExt.equalsIgnoreCase("tiff")))
            {
                try
                {
                    nNoOfPages = Tif6.getPageCount(strFileName);
                    System.gc();
                }
                catch(Exception ipex)
                {
                    Utility.printErr(logger,ipex);
                    nNoOfPages = 0;
                }
            }
            if(fileExt.equalsIgnoreCase("txt")){
                try{
                    String curDir = System.getProperty("user.dir");
                    String tmpPath = "Temp";
                    String path = curDir + File.separator + tmpPath;
                    
                    File tempDir = new File(path);
                    boolean success = tempDir.exists() ? true: tempDir.mkdirs();
                    
                    // The upload path is made absolute only when the Temp folder is available.
                    // Otherwise the FilePath value is used as given.
                    if(success){
                        if(NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y")){
                            File tempFile = new File(path + File.separator + System.currentTimeMillis());
                            success = WFUtility.compressFile(inputFile.getAbsolutePath(),tempFile.getAbsolutePath());
                            if(success){
                                inputFile.delete();
                                inputFile = tempFile;
                            }
                        }
                        strFileName = inputFile.getAbsolutePath();
                    }
                }
                catch(Exception ex){
                    Utility.printErr(logger,ex);
                }
            }
            JPDBRecoverDocData oRecoverDocData = new JPDBRecoverDocData();
            oRecoverDocData.m_cDocumentType=cDocumentType;
            oRecoverDocData.m_nDocumentSize=(int) byte_size;
            oRecoverDocData.m_sVolumeId=Short.parseShort(strFoldVolId);
            if (byte_size!=0)
            {
                try
                {
                    // No application type is accepted, so the overload without a type is always
                    // used.
                    CPISDocumentTxn.AddDocument_MT(null,regInfo.wfsIP,(short)regInfo.wfsPort,strCabinetName,Short.parseShort(strFoldVolId),strFileName,oRecoverDocData,"",IsIndex);
                }
                catch(JPISException ex)
                {
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    throw new Exception("Error in Check In new Version");
                }
                catch(Exception ex)
                {
                    inputFile.delete();
                    Utility.printErr(logger,ex);
                    throw new Exception("Error in Check In new Version");
                }
            }
            else
            {
                throw new Exception("Error in Check In new Version");
            }
            
            nDocumentSize=oRecoverDocData.m_nDocumentSize;
            
            // DocumentIndex names the existing document that gets the new version. The index,
            // comment and the computed type, pages, size and extension are combined into the
            // Documents list.
            String strDocumentIndex = inputXml.getVal("DocumentIndex");
            String strVersionComment = inputXml.getVal("VersionComment");
            String strDocImageIndex = String.valueOf(IsIndex.m_nDocIndex) + "#" +
                                      String.valueOf(IsIndex.m_sVolumeId) + "#";
            // fileExt is whatever was chosen earlier, so a non-empty CreatedByAppName value is
            // passed through as the extension.
            String documentList = WFDms.getCheckinCheckoutIndexList(regInfo, strDocumentIndex, strDocImageIndex, strVersionComment, cDocumentType + "", nNoOfPages + "", nDocumentSize + "", fileExt);
            
            XMLGenerator generator = new XMLGenerator();
            generator.writeBeginCall("NGOCheckInCheckOutExt");
            generator.writeElement("Option","NGOCheckInCheckOutExt");
            // Passes these request fields straight through, so empty or missing inputs reach the
            // server unchanged.
            generator.writeElement("CabinetName",inputXml.getVal("CabinetName"));
            generator.writeElement("UserDBId",inputXml.getVal("UserDBId"));
            generator.writeElement("CurrentDateTime",inputXml.getVal("CurrentDateTime"));
            generator.writeElement("LimitCount",inputXml.getVal("LimitCount"));
            generator.writeElement("CheckInOutFlag",inputXml.getVal("CheckInOutFlag"));
            generator.writeElement("SupAnnotVersion",inputXml.getVal("SupAnnotVersion"));
            generator.writeElement("Documents",documentList);
            generator.writeElement("VolumeIndex",inputXml.getVal("VolumeIndex"));
            generator.writeEndCall("NGOCheckInCheckOutExt");
            
            // The built request replaces the caller's XML. Only the fields copied above reach the
            // server.
            strOutputXml = DMSXmlWrapper.execute(regInfo, generator.getXml().toString());
            // Deleted after the forward whatever the reply says, as in addDocument.
            inputFile.delete();
        }
        catch(Exception e)
        {
            // Unlike addDocument, this catch logs the cause.
            Utility.printErr(logger,e);
            // No createXMLHeader call is made, so this fallback reply lacks the XML header that
            // addDocument's fallback writes.
            XMLGenerator generator = new XMLGenerator(false);
            generator.writeBeginCall("CheckInNewVersion");
            generator.writeElement("Option","CheckInNewVersion");
            generator.writeElement("EngineName",strCabinetName);
            generator.writeStartTag("Exception");
            generator.writeElement("Status","4005");
            generator.writeEndTag("Exception");
            generator.writeEndCall("CheckInNewVersion");
            strOutputXml = generator.getXml().toString();
        }
        return strOutputXml;
    }   
    
    public String GetVersionList(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    

    public String ProcessLocks(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
     
    public String SetAsLatestVersion(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
     
    public String CreateDocumentVersion(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
     
    public String ModifyDocumentVersion(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
     
    public String DeleteDocumentVersion(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }

    /**
     * Time comes from the server's reply through the wrapper, not from this JVM's clock.
     */
    public String GetServerDateTime(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String ChangeUserProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String GetUserProperty(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    /**
     * Page data travels only inside the request string, which is forwarded unchanged like the
     * other pass-through calls.
     */
    public String setDocPageBinDataXml(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
    
    public String getDocPageBinDataXml(RegistrationInfo regInfo,String strInputXml)
    {
        return DMSXmlWrapper.execute(regInfo,strInputXml);
    }
}
