package com.FensaLio.WebServices.MyHyundaiMobile;

import java.util.Vector;

/**
 * The bytes of a file to upload.
 */
public class VectorByte extends Vector<Byte>
{
    
    private static final long serialVersionUID = 1L;
    
}
