/*
 * Holds the imported plot curves and their plot parameters in static fields that every caller
 * shares, and turns them into the data that is drawn. Import takes two passes over the same text:
 * readtocount sizes each new curve and fixes where it sits in the shared x and y vectors, then
 * read fills in the values, labels, identification and parameters. After data or parameters
 * change, transform copies the curves that need sorting, mean removal or log scaling into storage
 * after the input points. interpolate then writes fitted curves after those copies, and getRange
 * sets the plot limits from the curves marked for drawing. write exports the same section layout
 * that read accepts.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//    ---------------------------------------------------------------------------
//
//	        Data Input Information
//
//    xdata,ydata     input data (x and y data vectors)
//    dvLastusedInput input data last used in data vector
//
//	        Curve Information
//
//    numberCurves    number of curves
//    identification  description of curve data
//    curve           information for each curve
//    status          curve status
//
//	        Plot Range
//
//    plotXmin,plotXmax,plotYmin,plotYmax
//    width,height    width and height of plot
//    iwidth,iheight  width and height of plot, in pixels
//
//	        Transform Analysis
//
//    dvLastusedTrans transform data last used in data vector
//
//	        Interpolation Analysis
//
//    dvLastused      all data last used in data vector
//
//	        Plot Parameters
//
//    input           plot parameters
//
//	        Saved Plot Parameters
//
//    savedinput      saved plot parameters
//    inputSaved      last set of parameters to be saved (1 = saved)
//
//    ---------------------------------------------------------------------------

class PlotData implements PlotConstants
     {
      /**
       * Point storage shared by every curve, in three regions in order: input points fill indices
       * 0 up to dvLastusedInput, transformed copies follow up to dvLastusedTrans, and interpolated
       * points follow up to dvLastused. Each later region is rebuilt starting from the end of the
       * one before it.
       */
      static double [] xdata = new double [100000];  
      static double [] ydata = new double [100000];  
      /**
       * After read, transform and interpolate have run in that order, dvLastusedInput <=
       * dvLastusedTrans <= dvLastused holds, because each stage starts at the end the previous
       * stage left.
       */
      static int    dvLastusedInput; 
      static int    dvLastusedTrans;
      static int    dvLastused;
      static int    numberCurves;
      static String identification; 
      /**
       * A fixed set of 32 slots; numberCurves counts the filled ones from index 0, and read never
       * lets it exceed 32.
       */
      static curveData [] curve = new curveData [32]; 
      static curveStatus status = new curveStatus ();
      static double plotXmin,plotXmax,plotYmin,plotYmax;
      static double width,height;
      static int iwidth,iheight;
      /**
       * input is the live parameter set that read, transform, interpolate and getRange consult;
       * savedinput is touched only by the move and swap methods below.
       */
      static plotInput input = new plotInput ();
      static plotInput savedinput = new plotInput ();
      static int inputSaved;

// *** Constructor

      PlotData ()
        {initialize ();
        }

// ******************************
// *** Method to Initialize Data
// ******************************

      static void initialize () 
        {initdata ();
         // Every field is static, so this reset, which the constructor also runs, clears the state
         // seen by all callers, not just one instance.
         initparam ();
        }

      /**
       * The counts and the three storage ends go to zero, so the shared vectors count as empty
       * without being cleared; old values stay there until new points overwrite them. The plot
       * range becomes 0..10 in x and 0..0 in y until getRange runs.
       */
      static void initdata ()
        {dvLastused = 0;
         dvLastusedInput = 0;
         dvLastusedTrans = 0;
         numberCurves = 0;
         identification = "";
         // Each of the 32 slots gets a new object, so no offsets, counts or labels from earlier
         // curves stay in the slots.
         for (int i = 0; i < 32; i = i + 1) curve [i] = new curveData ();
         status.initialize ();
         plotXmin = 0.;
         plotXmax = 10.;
         plotYmin = 0.;
         plotYmax = 0.;
         }

      /**
       * Resets only the live parameters; savedinput is left as it is.
       */
      static void initparam ()
        {input.initialize ();
         inputSaved = 1;
        }

// ************************************
// *** Method to Get Plot Range
// ************************************

      static void getRange () 
        {plotXmin = 0.;
         // With no curves, or with none marked for drawing, the range stays all zero.
         plotXmax = 0.;
         plotYmin = 0.;
         plotYmax = 0.;

         if (numberCurves > 0)
           {
           // last holds the highest-index drawn curve; its limits seed the min and max, so undrawn
           // curves never widen the plot, although their own ranges are still refreshed by
           // curve[i].getRange. Example: curves 0 to 2 with only 0 and 2 drawn, and x ranges 1..5
           // and 3..9, give plotXmin 1 and plotXmax 9.
           int last = -1;
           for (int i = 0; i < numberCurves; i = i + 1) 
              {if (input.curves.drawCurve [i]) last = i;
               curve [i].getRange ();
              }
           if (last >= 0) 
             {plotXmin = curve [last].Xmin;
              plotXmax = curve [last].Xmax;
              plotYmin = curve [last].Ymin;
              plotYmax = curve [last].Ymax;
              for (int i = 0; i < numberCurves; i = i + 1) 
                  {if (input.curves.drawCurve [i]) 
                     {plotXmin = Math.min (plotXmin,curve [i].Xmin);
                      plotXmax = Math.max (plotXmax,curve [i].Xmax);
                      plotYmin = Math.min (plotYmin,curve [i].Ymin);
                      plotYmax = Math.max (plotYmax,curve [i].Ymax);
                     }
                  }
             }
           }
         }

// *****************************************************
// *** Method to Count Curves and Data from File (read)
// *****************************************************

//    sets point counts and offsets of the new curves; numberCurves itself is not changed

      static void readtocount (JFrame f,BufferedReader br,boolean importData,boolean importParam)
        {String line;

         // Each DATA block adds one curve per column after the first, all with the block's row
         // count, stored when the next keyword or the end of the file closes the block. Offsets
         // chain from the curve before. Example: two existing curves of 50 points at offsets 0 and
         // 50, then a block of 3 columns and 20 rows, give curves 2 and 3, each of 20 points, at
         // offsets 100 and 120.
         if (importData)
           {int oldCurve = numberCurves;
            int curveCount = numberCurves;
            int inData = 0;
            int newCurve = 0;

            // ncount counts rows in the current block; newCurve is the first row's token count
            // minus one, the x column.
            int ncount = 0;

            // The loop reads the reader to its end, so read has to be given a separate reader over
            // the same text.
            try {while ((line = br.readLine ()) != null)
                    { // find sections in the file
                     // Blank lines are ignored everywhere. Keywords match by prefix and ignore
                     // case, so any line starting with, for example, "data" opens a new block.
                     if (line.trim().length () > 0)
                       {String codeline = line.trim().toLowerCase ();
                        // every keyword, DATA too, closes the data block before it
                        if (codeline.startsWith ("header") || codeline.startsWith ("ident") || codeline.startsWith ("code") ||
                           codeline.startsWith ("labels") || codeline.startsWith ("param") || codeline.startsWith ("data"))
                          {if (inData == 1 && ncount > 0 && newCurve > 0)
                             {for (int i = 0; i < newCurve; i = i + 1)
                                  {int n = i + curveCount;
                                   // Curves past slot 31 get no count or offset, but curveCount
                                   // still grows so that the total can be reported below.
                                   if (n < 32) 
                                     {curve [n].numberPoints = ncount;
                                      curve [n].inputOffset = 0;
                                      if (n > 0) curve [n].inputOffset = curve [n-1].inputOffset + curve [n-1].numberPoints;
                                     }
                                  }
                              inData = 0;
                              curveCount = curveCount + newCurve;
                             }
                           if (codeline.startsWith ("data"))
                             {inData = 1;
                              ncount = 0;
                              newCurve = 0;
                             }
                          }
                        else if (inData == 1)
                          {if (ncount == 0) newCurve = new StringTokenizer (line," ,\t").countTokens ()-1;
                           ncount = ncount + 1;
                          }
                       }
                    }

                  // A DATA block at the end of the file has no keyword after it, so it is closed
                  // here in the same way.
                  if (inData == 1 && ncount > 0 && newCurve > 0)
                    {for (int i = 0; i < newCurve; i = i + 1)
                         {int n = i + curveCount;
                          if (n < 32) 
                            {curve [n].numberPoints = ncount;
                             curve [n].inputOffset = 0;
                             if (n > 0) curve [n].inputOffset = curve [n-1].inputOffset + curve [n-1].numberPoints;
                            }
                         }
                     curveCount = curveCount + newCurve;
                    }

                  // Example: 30 existing curves and a file that brings 5 give curveCount 35, nc 2
                  // and nt 5, reported as 2 curves loaded out of 5.
                  if (curveCount > 32)
                     {int nc = Math.min (curveCount-oldCurve,32-oldCurve);
                      int nt = curveCount-oldCurve;
                      line = "number of curves (" + curveCount + ")"
                           + " greater than maximum (" + 32 + ")";
                      if (nc == 0)
                        line = line + "\n" + "no curves loaded" + " (out of " + nt + ")";
                      else if (nc == 1)
                        line = line + "\n" + "one curve loaded" + " (out of " + nt + ")";
                      else 
                        line = line + "\n" + nc + " curves loaded" + " (out of " + nt + ")";
                      JOptionPane.showMessageDialog (f,line,"Import",JOptionPane.PLAIN_MESSAGE);
                     }
                 }
            catch (IOException e)
                 {JOptionPane.showMessageDialog (f,"Error reading data from file"+"\n"+"File IOException: "+e,"Import",JOptionPane.PLAIN_MESSAGE);
                 }
           }
         }

// ****************************
// *** Method to Read data from file (read)
// ****************************

      static void read (JFrame f,BufferedReader br,boolean importData,boolean importParam,boolean newForm)
        {String line;
         StringTokenizer st;

         // Values are placed at the offsets readtocount set, and a block ends at its point count,
         // so readtocount must have run on the same text with the same starting numberCurves;
         // oldCurve is kept to count the curves this call adds.
         int oldCurve = numberCurves;
         int curveCount = numberCurves;
         int newCurve = 0;
         int nloaded = 0;
         boolean dataFull = false;

         // Exactly one section flag is 1 at a time. Lines before any keyword count as header and
         // are skipped. In the identification section each line replaces the previous one, so the
         // last non-blank line is kept.
         int inHeader = 1;
         int inCode   = 0;
         int inLabel  = 0;
         int inData   = 0;
         int inParam  = 0;

         int ncount = 0;
         // Only the first 40 y columns of a label or data row are read; labels default to empty
         // and values to 0.
         String [] yLabel = new String [40];
         double [] yValue = new double [40];
         double    xValue = 0.;
         String    xLabel = "";

         for (int k = 0; k < 40; k = k + 1) { yLabel [k] = ""; yValue [k] = 0.; }

         try {while ((line = br.readLine ()) != null)
                 { // find sections in the file
                  if (line.trim().length () > 0)
                    {String codeline = line.trim().toLowerCase ();
                     // Keywords are tested in this order on the lowercased, trimmed line, and any
                     // keyword line is consumed as a section switch, never as data.
                     if      (codeline.startsWith ("header"))
                       {inHeader = 1;
                        inCode   = 0;
                        inLabel  = 0;
                        inData   = 0;
                        inParam  = 0;
                       }
                     else if (codeline.startsWith ("ident")  || codeline.startsWith ("code"))
                       {inHeader = 0;
                        inCode   = 1;
                        inLabel  = 0;
                        inData   = 0;
                        inParam  = 0;
                       }
                     else if (codeline.startsWith ("labels"))
                       {inHeader = 0;
                        inCode   = 0;
                        inLabel  = 1;
                        inData   = 0;
                        inParam  = 0;
                       }
                     else if (codeline.startsWith ("data"))
                       {inHeader = 0;
                        inCode   = 0;
                        inLabel  = 0;
                        inData   = 1;
                        inParam  = 0;
                        ncount = 0;
                        newCurve = 0;
                       }
                     else if (codeline.startsWith ("param"))
                       {inHeader = 0;
                        inCode   = 0;
                        inLabel  = 0;
                        inData   = 0;
                        inParam  = 1;
                       }
                     else if (inHeader == 1)
                       { // header lines are skipped
                       }
                     else if (inCode == 1)
                       {if (importData) identification = line.trim ();
                       }
                     else if (inLabel == 1)
                       {if (importData)
                          {st = new StringTokenizer (line," ,\t");
                           // A labels line gives the x label first, then one label per y column.
                           // Every yLabel is cleared first, so labels from an earlier, longer
                           // LABELS line do not carry over into a shorter one.
                           if (st.hasMoreTokens ()) xLabel = st.nextToken ().trim ();
                           for (int i = 0; i < 40; i = i + 1) 
                               {yLabel [i] = "";
                                if (st.hasMoreTokens ()) yLabel [i] = st.nextToken ().trim ();
                               }
                          }
                       }
                     else if (inData == 1)
                       {if (importData)
                          {if (ncount == 0)
                             {st = new StringTokenizer (line," ,\t");
                              // The first data row fixes how many y columns, and so how many new
                              // curves, the block has, and gives each of them the labels from the
                              // latest LABELS line.
                              newCurve = st.countTokens ()-1;
                              if (newCurve > 0)
                                {for (int i = 0; i < newCurve; i = i + 1)
                                     {int n = i + curveCount;
                                      if (n < 32)
                                        {curve [n].xLabel = xLabel;
                                         curve [n].yLabel = yLabel [i];
                                        }
                                     }
                                }
                             }
                           // ncount is 1 on the first row, so each point lands at its curve's
                           // inputOffset plus ncount-1.
                           ncount = ncount + 1;

                           if (newCurve > 0)
                             {st = new StringTokenizer (line," ,\t");
                              // A bad x token shows a message and leaves xValue at the previous
                              // row's value.
                              if (st.hasMoreTokens ()) 
                                 {try
                                     {xValue = Double.parseDouble (st.nextToken().trim ());
                                     }

                                  catch (NumberFormatException e)
                                     {JOptionPane.showMessageDialog (f,"Error parsing text to number","Import",JOptionPane.PLAIN_MESSAGE);
                                     }
                                 }
                              // yValue is cleared before parsing, so a missing or unreadable y
                              // token leaves 0 for that column.
                              for (int i = 0; i < 40; i = i + 1)
                                  {yValue [i] = 0.;
                                   if (st.hasMoreTokens ()) 
                                     {try
                                        {yValue [i] = Double.parseDouble (st.nextToken().trim ());
                                        }
    
                                      catch (NumberFormatException e)
                                        {JOptionPane.showMessageDialog (f,"Error parsing text to number","Import",JOptionPane.PLAIN_MESSAGE);
                                        }
                                     }
                                  }

                               // All y columns of a row share one x. Example: the row "1.5 2 3"
                               // with curveCount 4 stores x 1.5 with y 2 for curve 4 and x 1.5
                               // with y 3 for curve 5, each at its own offset.
                               for (int i = 0; i < newCurve; i = i + 1)
                                   {int n = i + curveCount;
                                    if (n < 32)
                                      {if (ncount-1 + curve [n].inputOffset < 100000)
                                         {xdata [ncount-1 + curve [n].inputOffset] = xValue;
                                          ydata [ncount-1 + curve [n].inputOffset] = yValue [i];
                                         }
                                       else dataFull = true;
                                      }
                                   }
                              }

                           // When the row count reaches the count readtocount gave the block's
                           // first curve, curveCount moves past the block, so the next DATA block
                           // fills the following slots.
                           if (curveCount < 32 && ncount == curve [curveCount].numberPoints) curveCount = curveCount + newCurve;
                          }
                       }
                     else if (inParam == 1)
                       {if (importParam)
                          {String code = line.trim ();
                           // Parameter lines have the form group.option=value with an optional
                           // index: "grp.opt[3]=v" in the new form, where everything from "[" on
                           // is dropped from the name, or "grp(3).opt=v" in the old form, where
                           // only the parenthesized part is cut out. Both give group grp, option
                           // opt, index 3 and value v.
                           boolean paramOK = true;
                           int index = 0;
                           String group  = "";
                           String option = "";
                           String stemp = "";
                           int i1 = code.indexOf ("=");
                           // "=" must come after at least one character. The name is lowercased
                           // but the value keeps its case, and without an index, index stays 0.
                           if (i1 > 0)
                             {String param = code.substring (0,i1).toLowerCase();
                              if (code.length ()-1 >= i1+1) stemp = code.substring (i1+1,code.length ()).trim();
                              int i2 = -1;
                              int i3 = -1;
                              if (newForm)
                                {i2 = param.indexOf ("[");
                                 i3 = param.indexOf ("]");
                                }
                              else
                                {i2 = param.indexOf ("(");
                                 i3 = param.indexOf (")");
                                }
                              if (i2 > 0 && i3 > i2)
                                {try
                                   {String inttemp = param.substring (i2+1,i3).trim ();
                                    index = Integer.parseInt (inttemp);
                                   }

                                 catch (NumberFormatException e)
                                   {paramOK = false;
                                    JOptionPane.showMessageDialog (f,"Error parsing text to number","Import",JOptionPane.PLAIN_MESSAGE);
                                   }
                                 if (newForm)
                                   param = param.substring (0,i2);
                                 else
                                   param = param.substring (0,i2) + param.substring (i3+1,param.length ());
                                }

                              int i4 = param.indexOf (".");
                              if (i4 > 0)
                                {group  = param.substring (0,i4).trim ();
                                 option = param.substring (i4+1,param.length ()).trim ();
                                }
                             }

                           // A line is handed on only when group, option and value are all present
                           // and any index parsed; other lines are dropped, with a message only
                           // for an unreadable index.
                           if (group.length () > 0 && option.length () > 0 && stemp.length () > 0 && paramOK)
                             {if (newForm)
                                input.setValue (f,group,option,index,stemp);
                              else
                                 input.setValueOldFormat (f,group,option,index,stemp);
                             }
                          }
                       }
                    }
                 }

               // Curves beyond slot 31 are left out of the count. If reading fails partway, this
               // step is skipped, numberCurves keeps its old value and the report below says no
               // curves were loaded.
               numberCurves = Math.min (curveCount,32);
               nloaded = numberCurves - oldCurve;
              }
         catch (IOException e)
              {JOptionPane.showMessageDialog (f,"Error reading data from file"+"\n"+"File IOException: "+e,"Import",JOptionPane.PLAIN_MESSAGE);
              }

         if (importData)
           {line = nloaded + " curves loaded";
            if (nloaded == 0)
              line = "no curves loaded";
            else if (nloaded == 1)
              line = "one curve loaded";
            JOptionPane.showMessageDialog (f,line,"Import",JOptionPane.PLAIN_MESSAGE);

            if (dataFull) JOptionPane.showMessageDialog (f,"Data vector full (length 100000)"+"\n"+"Some data not imported","Import",JOptionPane.PLAIN_MESSAGE);

            // dvLastusedInput becomes the end of the last curve's input points, and dvLastused and
            // dvLastusedTrans are set equal to it. This gives up the earlier transformed and
            // interpolated data until transform and interpolate rebuild it.
            dvLastusedInput = 0;
            if (numberCurves > 0)
              {dvLastusedInput = curve [numberCurves-1].inputOffset + curve [numberCurves-1].numberPoints;
               dvLastused = dvLastusedInput;
               dvLastusedTrans = dvLastusedInput;

               // All 32 slots, loaded or not, are pointed back at their input points. Only loaded
               // curves with a blank label in the parameters take the y label from the file.
               for (int i = 0; i < 32; i++) 
                 {curve [i].transformed = false;
                  curve [i].transOffset = curve [i].inputOffset;
                  curve [i].interpolated = false;
                  curve [i].intrpOffset = curve [i].inputOffset;
                  if (i < numberCurves && input.curves.label [i].trim ().length () == 0) input.curves.label [i] = curve [i].yLabel;
                 }

               // A title identification already in the parameters takes precedence over the
               // identification from the file.
               if (input.title.ident.trim ().length () == 0) input.title.ident = identification;
              }
           }

         // This runs before the transform below, so sort, mean, scale and interpolation settings
         // read from the file take effect on this import.
         if (importParam)
           {input.style.setValueStyleFonts ();
            input.check ();
            MainWindow.setScaleItem ();
           }

         // Transform must run before interpolate, because interpolation reads transOffset
         // and starts from dvLastusedTrans; the range is then taken from the transformed data.
         if (numberCurves > 0)
           {transform (f);
            interpolate (f);
            PlotData.getRange ();
            status.update (input);
           }

         // A repaint is requested even when nothing was loaded.
         f.repaint ();
        }

// ****************************
// *** Method to Write data to file (writedata)
// ****************************

      static void write (PrintWriter wr,boolean exportData,boolean exportParam)
        {DateFormat fdate = DateFormat.getDateTimeInstance (DateFormat.LONG,DateFormat.LONG);
         // read skips the header lines; only the sections after them carry data. The timestamp
         // uses the default locale's long date and time format.
         wr.println ("HEADER");
         wr.println ("CAMRAD Plot");
         wr.println ("file written on " + fdate.format(new Date ()));

         if (exportData)
           {wr.println ("file contains plot data (number of curves = " + numberCurves + ")");
           }
         if (exportParam)
           {wr.println ("file contains plot parameters");
           }

         // read picks this section up through its "ident" prefix.
         wr.println ("IDENTIFICATION");
         wr.println (identification);

         if (exportData) writedata (wr);
         if (exportParam) writeparam (wr);
        }

      static void writedata (PrintWriter wr)
        {MainWindow.trace ("  numberCurves=" + numberCurves);
         MainWindow.trace ("  dvLastused(input,trans,all)=" + dvLastusedInput + ", " + dvLastusedTrans + ", " + dvLastused);
         // Each curve gets its own LABELS and DATA sections with a single y column, so reading the
         // file back gives one curve per section even when curves came in sharing an x column.
         // Points come from inputOffset, so untransformed input values are written.
         for (int i = 0; i < numberCurves; i = i + 1)
             {wr.println ("LABELS");
              wr.println (curve [i].xLabel + "\t" + curve [i].yLabel);
              wr.println ("DATA");
              for (int j = 0; j < curve [i].numberPoints; j = j + 1)
                  {int n = j + curve [i].inputOffset;
                   // Locale.ROOT keeps a period as the decimal separator so that
                   // Double.parseDouble in read can parse the value back. %16.8G gives 8
                   // significant digits in a 16-character field and switches to exponent form for
                   // very large or small magnitudes.
                   String line = String.format (Locale.ROOT,"%16.8G\t%16.8G",xdata [n],ydata [n]);
                   wr.println (line);
                  }
             }
        }

      /**
       * The PARAMETERS keyword matches the "param" prefix that read looks for.
       */
      static void writeparam (PrintWriter wr)
        {wr.println ("PARAMETERS");
         input.writeparam (wr);
        }

// ***********************************************************
// *** Method to Follow Changed Plot Parameters (refresh)
// ***********************************************************

//    transforms and interpolates when the status says so, then takes the range again

      static void refresh (JFrame f)
        {if (status.needTrans (input))
           {transform (f);
            // A new transform moves dvLastusedTrans and every transOffset, so interpolation always
            // follows it; interpolation is run alone when the status reports that only it is
            // needed.
            interpolate (f);
           }
         else if (status.needIntrp (input))
           interpolate (f);
         // The range is taken again on every refresh, and status.update is called last with the
         // parameters just applied.
         getRange ();
         status.update (input);
        }

// ***********************************************************
// *** Methods to Move Input and Saved Plot Parameters
// ***********************************************************

      static void move_input_to_saved () {plotInput.move (savedinput,input);}
      /**
       * The two calls pass the same pair of sets in opposite orders, so each moves in the reverse
       * direction of the other.
       */
      static void move_saved_to_input () {plotInput.move (input,savedinput);}
      static void swap_input_and_saved () {plotInput.swap (savedinput,input);}

// **************************************************
// *** Method for Transforming Data (transform)
// **************************************************

      static void transform (JFrame f)
        {MainWindow.trace ("transform");
         // Starting again at the end of the input points reclaims the storage of any earlier
         // transformed and interpolated copies.
         dvLastused = dvLastusedInput;

         int iXscale = input.xAxis.scale;
         int iYscale = input.yAxis.scale;
         boolean trans = false;

         if (numberCurves > 0)
           {for (int i = 0; i < numberCurves; i = i + 1) 
                {curve [i].transformed = false;
                 curve [i].transOffset = curve [i].inputOffset;
                 curve [i].interpolated = false;
                 curve [i].intrpOffset = curve [i].inputOffset;

                 trans = (input.curves.sort [i] || input.curves.noMean [i]);

                 // A copy is made only when an axis is log-scaled or the curve is sorted or has
                 // its mean removed; otherwise transOffset stays at inputOffset and the input
                 // points are used directly.
                 if (iXscale > 0 || iYscale > 0 || trans)
                   {int npoints = curve [i].numberPoints;
                    // Without room, the curve shows a message and stays untransformed at its input
                    // offset; a later, smaller curve can still fit.
                    if (dvLastused + npoints <= 100000)
                      {int offset = dvLastused;
                       dvLastused = dvLastused + npoints;
                       curve [i].transformed = true;
                       curve [i].transOffset = offset;
                       curve [i].intrpOffset = offset;

                      for (int j = 0; j < npoints; j = j + 1)
                          {xdata [j+offset] = xdata [j + curve [i].inputOffset];
                           ydata [j+offset] = ydata [j + curve [i].inputOffset];
                          }

                      // Selection sort on x over the copy, with each y swapped together with its
                      // x; the input points keep their original order.
                      if (input.curves.sort [i] && npoints >= 2)
                        {for (int j = 0; j < npoints-1; j = j + 1)
                             {int ido = j;
                              for (int k = j+1; k < npoints; k = k + 1)
                                  {if (xdata [k+offset] < xdata [ido+offset]) ido = k;}
                              if (ido != j)
                                {double Xtemp = xdata [j+offset];
                                 xdata [j+offset] = xdata [ido+offset];
                                 xdata [ido+offset] = Xtemp;
                                 double Ytemp = ydata [j+offset];
                                 ydata [j+offset] = ydata [ido+offset];
                                 ydata [ido+offset] = Ytemp;
                                }
                             }
                         }

                       // With includeEnds the mean is a trapezoid average in which the two end
                       // points weigh half: y = 1, 2, 6 gives (9 - 3.5)/2 = 2.75, against 3
                       // without the ends.
                       if (input.curves.noMean [i])
                          {double ymean = 0.;
                           for (int j = 0; j < npoints; j = j + 1) ymean = ymean + ydata [j+offset];
                           if (input.curves.includeEnds [i] && npoints > 1)
                             ymean = (ymean - 0.5*(ydata [0+offset]+ydata [npoints-1+offset]))/(npoints-1.);
                           else
                             ymean = ymean/(npoints);
                           for (int j = 0; j < npoints; j = j + 1) ydata [j+offset] = ydata [j+offset]-ymean;
                          }

                       // Scaling comes after sorting and mean removal, so a value at or below zero
                       // once the mean is taken off becomes 0 on a log axis.
                       if (iXscale > 0)
                          {for (int j = 0; j < npoints; j = j + 1) xdata [j+offset] = axisScale (iXscale,xdata [j+offset]);}

                       if (iYscale > 0)
                          {for (int j = 0; j < npoints; j = j + 1) ydata [j+offset] = axisScale (iYscale,ydata [j+offset]);}
                      }
                    else JOptionPane.showMessageDialog (f,"Not enough storage to transform curve " + i,"Transform",JOptionPane.PLAIN_MESSAGE);
                    }
                }
           }

         // Transformed data ends here, and interpolate starts placing its points from this index.
         dvLastusedTrans = dvLastused;
        }

      /**
       * A scale code of 0 or less leaves the value unchanged; 1 and 2 take log10, 3 takes ten
       * times log10, 4 twenty times log10, and any higher code the natural log. Values at or below
       * zero map to 0. Example: 100 on scale 4 gives 40.
       */
      static double axisScale (int scale,double value)
        {double newvalue;
         if (scale > 0)
           {if (value > 0.)
              {if (scale <= 2)
                 newvalue = Math.log10 (value);
               else if (scale == 3)
                 newvalue = 10.*Math.log10 (value);
               else if (scale == 4)
                 newvalue = 20.*Math.log10 (value);
               else
                 newvalue = Math.log (value);
              }
            else newvalue = 0.;
           }
         else newvalue = value;
         return newvalue;
        }

      /**
       * Inverts axisScale for the same code: 40 on scale 4 gives 10^(0.05*40) = 100. Values that
       * axisScale mapped from zero or below do not come back, since 0 unscales to 1 on every log
       * code.
       */
      static double axisUnScale (int scale,double value)
        {double newvalue;
         if (scale > 0)
           {if (scale <= 2)
              newvalue = Math.pow (10.,value);
            else if (scale == 3)
              newvalue = Math.pow (10.,0.1*value);
            else if (scale == 4)
              newvalue = Math.pow (10.,0.05*value);
            else
              newvalue = Math.exp (value);
           }
         else newvalue = value;
         return newvalue;
        }

// ****************************************************
// *** Methods for Interpolation Analysis (interpolate)
// ****************************************************

      static void interpolate (JFrame f)
        {MainWindow.trace ("interpolate");
         // Reclaims the storage after the transformed copies, so repeated calls do not make
         // dvLastused grow.
         dvLastused = dvLastusedTrans;

         if (numberCurves > 0)
           {for (int i = 0; i < numberCurves; i = i + 1) 
                {curve [i].interpolated = false;
                 // Curves with method 0, or without room, keep intrpOffset at their transformed or
                 // input points and are marked as not interpolated.
                 curve [i].intrpOffset = curve [i].transOffset;

                 int method = input.curves.method [i];

                 if (method > 0)
                   {int npoints = input.style.intrpNumberPoints;
                    if (method == 1) npoints = curve [i].numberPoints;
                    if (dvLastused + npoints <= 100000)
                      {int offset = dvLastused;
                       dvLastused = dvLastused + npoints;
         
                       curve [i].interpolated = true;
                       curve [i].intrpOffset = offset;
                       curve [i].intrpNumberPoints = npoints;
         
                       if (method == 1)
                         interpolate_mean (i);
                       else if (method == 2)
                         interpolate_poly (i);
                       else
                         interpolate_four (i);
                      }
                    else JOptionPane.showMessageDialog (f,"Not enough storage to interpolate curve " + i,"Interpolation",JOptionPane.PLAIN_MESSAGE);
                   }
                }
           }

         return;
        }

// *** mean (i = curve number)

      static void interpolate_mean (int i)
        {
         // Reads from transOffset, so it sees the sorted, mean-removed and scaled copy whenever
         // transform made one.
         int npoints = curve [i].numberPoints;
         int noffset = curve [i].intrpOffset;
         int toffset = curve [i].transOffset;

         boolean doEnds  = input.curves.includeEnds [i];

         for (int j = 0; j < npoints; j = j + 1)
             {xdata [j+noffset] = xdata [j+toffset];
              ydata [j+noffset] = ydata [j+toffset];
             }

         double ymean = 0.;
         for (int j = 0; j < npoints; j = j + 1) ymean = ymean + ydata [j+noffset];
         if (doEnds && npoints > 1)
           ymean = (ymean - 0.5*(ydata [0+noffset]+ydata [npoints-1+noffset]))/(npoints-1.);
         else
           ymean = ymean/npoints;

         // Every y becomes the mean, weighted as in transform, while x keeps the curve's own
         // values, which gives a flat line over the data.
         for (int j = 0; j < npoints; j = j + 1) ydata [j+noffset] = ymean;
        }

// *** Fourier series (i = curve number)

      static void interpolate_four (int i)
        {
         // At most 30 harmonics; the order bounds are clamped to 0..30 below.
         final int Mharm = 30;
         double [] cos1 = new double [Mharm];
         double [] sin1 = new double [Mharm+1];
         double [] c1 = new double [Mharm];

         int npoints = curve [i].numberPoints;
         int npplot  = curve [i].intrpNumberPoints;
         int noffset = curve [i].intrpOffset;
         int toffset = curve [i].transOffset;

         int method   = input.curves.method [i];
         int ibin1    = input.curves.minOrder [i];
         int ibin2    = input.curves.maxOrder [i];

         boolean doEnds  = input.curves.includeEnds [i];

         double de,ds0,f1,xsum,xval,frq;
         int ns,nsamp,nints,ib1,ib2;

         // With includeEnds, the last point is taken as the repeat of the first one period later:
         // it is dropped from the samples, and the first sample becomes the average of the two.
         nsamp = npoints;
         if (doEnds) nsamp = npoints - 1;

         // The period is the sample count times the mean spacing between the first and last x.
         // Sample k is phased by k itself, so the fit treats x as evenly spaced. Example: 11
         // points from 0 to 10 with includeEnds give nsamp 10, spacing 1 and period 10.
         de = (xdata [npoints-1+toffset] - xdata [0+toffset])/(npoints-1.);
         ds0 = xdata [toffset];
         xsum = nsamp*de;

         f1 = 2.*Math.PI/(nsamp);
         frq = 0.;
         if (xsum != 0.) frq = 2.*Math.PI/(xsum);
         nints = npplot-1;

         // Output is npplot points spread evenly over the curve's range, so de is reused here as
         // the output step.
         curve [i].getRange ();
         double xmin = curve [i].Xmin;
         de = (curve [i].Xmax - xmin)/(nints);

         // Method 3 keeps the top order at or below half the sample count: nsamp 12 allows orders
         // up to 5.
         if (method == 3 && ibin2 > (nsamp-1)/2) ibin2 = (nsamp-1)/2;

         // Both bounds are clamped to 0..30, and the lower bound is kept at or below the upper
         // one.
         ib2 = Math.max (0,Math.min (Mharm,ibin2));
         ib1 = Math.min (Math.max (0,Math.min (Mharm,ibin1)),ib2);

         double av = 0.;
         double wght = 1./nsamp;
         double y;

         for (int k = 0; k < Mharm; k = k + 1)
             {cos1 [k] = 0.;
              sin1 [k] = 0.;
              // Method 3 uses the plain 2/nsamp weight. Other methods multiply it by the square of
              // sin(x)/x at x = pi*order/nsamp, which damps higher orders: order 5 with 10 samples
              // is scaled by (2/pi)^2, about 0.405.
              c1 [k] = 2./nsamp;
              if (method == 3) continue;
              xval = Math.PI*(k+1.)/nsamp;
              c1 [k] = (c1 [k]*(Math.sin (xval)/xval))*(Math.sin (xval)/xval);
             }

         // One pass over the samples sums the mean av and, for each order in range, the weighted
         // cosine and sine coefficients.
         for (int k = 0; k < nsamp; k = k + 1)
             {y = ydata [k+toffset];
              if (k == 0 && doEnds) y = 0.5*(ydata [0+toffset]+ydata [npoints-1+toffset]);
              av = av + wght*y;
              for (int j = 0; j < Mharm; j = j + 1)
                  {ns = j+1;
                   if (ns < ib1 || ns > ib2) continue;
                   xval = ns*k*f1;
                   cos1 [j] = cos1 [j] + c1 [j]*y*Math.cos (xval);
                   sin1 [j] = sin1 [j] + c1 [j]*y*Math.sin (xval);
                  }
              }

         for (int k = 0; k < nints+1; k = k + 1)
             {xval = xmin + k*de;
              y = 0.;
              // The mean term is included only when the lowest order is 0.
              if (ib1 == 0) y = av;
              for (int j = 0; j < Mharm; j = j + 1)
                  {ns = j+1;
                   if (ns < ib1 || ns > ib2) continue;
                   // The phase at an output x is order times (x minus the first x) times
                   // 2*pi/period, which matches sample k at the first x plus k spacings.
                   xsum = ns*(xval-ds0)*frq;
                   y = y + sin1 [j]*Math.sin (xsum) + cos1 [j]*Math.cos (xsum);
                  }
              xdata [k+noffset] = xval;
              ydata [k+noffset] = y;
              }
        }

// *** Polynomial (i = curve number)

      static void interpolate_poly (int i)
        {
         // Polynomial order up to 10 means at most 11 coefficients.
         final int MpolyP1 = 10+1;
         double [] gmat = new double [MpolyP1*MpolyP1];
         double [] gtem = new double [MpolyP1*MpolyP1];
         double [] fvek = new double [MpolyP1];
         double [] fans = new double [MpolyP1];
         double [] powers;

         int npoints = curve [i].numberPoints;
         int npplot  = curve [i].intrpNumberPoints;
         int noffset = curve [i].intrpOffset;
         int toffset = curve [i].transOffset;
         int ibin2   = input.curves.maxOrder [i];
         double de,f1,xsum,xval;

         curve [i].getRange ();
         double xmin = curve [i].Xmin;
         double xmax = curve [i].Xmax;

         // x is mapped onto 0..1 by (x - xmin)/(xmax - xmin); a zero width becomes 1 to avoid
         // dividing by zero.
         xsum = xmax - xmin;
         if (xsum == 0.) xsum = 1.;
         f1 = 1./xsum;
         int nints = npplot-1;
         de = (xmax - xmin)/(nints);

         // Polynomial order is capped at 10 and at npoints-1 so there are at least as many points
         // as unknowns; e.g. maxOrder 5 with 3 points gives isorder 3 (a quadratic). fvek and gmat
         // hold at most 11 terms.
         int isorder = Math.max (0,Math.min (Math.min (ibin2,10),npoints-1)) + 1;

         // gmat is stored flat with stride isorder rather than 11, which is the layout invert
         // expects for a size of isorder.
         for (int k = 0; k < isorder; k = k + 1)
             {fvek [k] = 0.;
              for (int j = 0; j < isorder; j = j + 1)
                  gmat [j+k*isorder] = 0.;}

         // Builds the least-squares normal equations: fvek[j] sums P_j(u)*y and gmat sums
         // P_j(u)*P_j1(u) over the data, where u is the mapped x.
         for (int k = 0; k < npoints; k = k + 1)
             {xval = xdata [k+toffset];
              xsum = ydata [k+toffset];
              powers = LegendrePoly ((xval-xmin)*f1,isorder-1);
              for (int j = 0; j < isorder; j = j + 1)
                  {fvek [j] = fvek [j] + powers [j]*xsum;
                   for (int j1 = 0; j1 < isorder; j1 = j1 + 1)
                       {gmat [j+j1*isorder] = gmat [j+j1*isorder] + powers [j]*powers [j1];}
              }
         }

         // The normal-equation matrix is symmetric, so the index order used for integs and gmat
         // does not matter. invert returns null when the fit is singular, for example when every x
         // value is identical and isorder is above 1; the fit then falls back to order 0, the mean.
         double [] integs = invert (gmat,isorder);
         if (integs == null)
           {isorder = 1;
            integs = invert (gmat,1);
           }

         // Coefficients are the inverse times fvek. After the fallback, gmat[0] is the point count
         // because P_0 is 1, so the single coefficient comes out as the mean of y.
         for (int j = 0; j < isorder; j = j + 1)
             {fans [j] = 0.;
              for (int j1 = 0; j1 < isorder; j1 = j1 + 1) fans [j] = fans [j] + integs [j+j1*isorder]*fvek [j1];}

         // The fit is evaluated at npplot evenly spaced x values from xmin to xmax.
         for (int k = 0; k < nints+1; k = k + 1)
             {xval = xmin + k*de;
              xsum = 0.;
              powers = LegendrePoly ((xval-xmin)*f1,isorder-1);
              for (int j = 0; j < isorder; j = j + 1) xsum = xsum + fans [j]*powers [j];

              xdata [k+noffset] = xval;
              ydata [k+noffset] = xsum;
             }
        }

// ***  invert  A(n,n)
// ***  invert a square matrix of size n by n (returns null if singular)

      static double [] invert (double [] xall,int size)
        {final int usize = size+2;
         final int sizeSq = size*size;
         int irxref [] = new int [usize];
         int icxref [] = new int [usize];

         double xmax,xtemp;
         int iptr,ib1,ib2;
         double deter;

         int i,j,k,k1,k2;
         int i1,i2;

         int im,j1,j2;
         int ir,ic;

         double [] x = new double [sizeSq];
         for (int s = 0; s < sizeSq; s = s + 1) x [s] = xall [s];

         deter = 1.;
         iptr = -size;

         // Each pass picks the entry of largest absolute value in the rows and columns not yet
         // reduced as the pivot, and records its row and column in irxref and icxref.
         for (k = 1; k < size+1; k = k + 1)
             {iptr = iptr + size;
              ic = iptr + k;
              icxref [k] = k;
              irxref [k] = k;
              xmax = x [ic-1];
              for (j1 = k; j1 < size+1; j1 = j1 + 1)
                  {j2 = size*(j1-1);
                   for (j = k; j < size+1; j = j + 1)
                       {i = j2 + j;
                        if (Math.abs (xmax) < Math.abs (x [i-1]))
                          {xmax = x [i-1];
                           icxref [k] = j;
                           irxref [k] = j1;
                          }
                  }}

              // The pivot is brought onto the diagonal by exchanging lines, with one side negated
              // as this in-place scheme requires.
              if (icxref [k] > k)
                 for (j = 1; j < size+1; j = j + 1)
                     {i = j*size + (k-size);
                      ib2 = i - k + icxref [k];
                      xtemp = -x [i-1];
                      x [i-1] = x [ib2-1];
                      x [ib2-1] = xtemp;
                     }

              if (irxref [k] > k)
                 for (j = 1; j < size+1; j = j + 1)
                     {i = j + iptr;
                      ib1 = j + size*irxref [k] - size;
                      xtemp = -x [i-1];
                      x [i-1] = x [ib1-1];
                      x [ib1-1] = xtemp;
                     }

              // Only an exact zero pivot is reported; a tiny pivot is divided through as it is.
              if (xmax == 0.)
                 {deter = 0.;
                  return null;
                 }

              // The pivot line is divided by minus the pivot, every other entry is eliminated, the
              // crossing line is divided by the pivot, and the pivot position gets the reciprocal.
              for (i = 1; i < size+1; i = i + 1)
                  if (i != k)
                     {ir = iptr + i;
                      x [ir-1] = x [ir-1]/(-xmax);
                     }

              for (i = 1; i < size+1; i = i + 1)
                 {ir = iptr + i;
                  im = i - size;
                  xtemp = x [ir-1];
                  for (j = 1; j < size+1; j = j + 1)
                      {im = im + size;
                       if (i == k || j == k) continue;
                       ib1 = im;
                       ib2 = im - i + k;
                       x [ib1-1] = xtemp*x [ib2-1] + x [ib1-1];
                      }}

              k1 = k - size;
              for (j = 1; j < size+1; j = j + 1)
                  {k1 = k1 + size;
                   if (j != k) x [k1-1] = x [k1-1]/xmax;
                  }

              x [ic-1] = 1./xmax;

        }

        // The recorded interchanges are undone from the last pivot back to the first, each applied
        // along the opposite dimension from the forward pass, as in-place full-pivot inversion
        // requires.
        for (k = size; k > 1; k = k - 1) 
            {k2 = k - 1;
             j1 = icxref [k2];
             if (j1 > k2)
                {k1 = size*(k2-1);
                 im = size*(j1-1);
                 for (j = 1; j < size+1; j = j + 1)
                     {i1 = k1+j;
                      i2 = im+j;
                      xtemp = x [i1-1];
                      x [i1-1] = -x [i2-1];
                      x [i2-1] = xtemp;}}

             j1 = irxref [k2];
             if (j1 > k2)
                for (i = 1; i < size+1; i = i + 1)
                   {i1 = i*size + (k2-size);
                    i2 = (size*i-size) + j1;
                    xtemp = x [i1-1];
                    x [i1-1] = -x [i2-1];
                    x [i2-1] = xtemp;}}

        return x;
      }

// ***  function to calculate shifted Legendre polynomial values at x
// ***  computed by recurrence relations

       static double [] LegendrePoly (double x,int maxorder)
       {
        // Returns an 11-entry array holding P_0 to P_maxorder of the shifted Legendre polynomials,
        // evaluated at 2x-1, so maxorder must be at most 10; P_1 is filled even for order 0. The
        // recurrence is (n+1)P_{n+1} = (2n+1)(2x-1)P_n - nP_{n-1}. Example: x = 0.5 gives 1, 0,
        // -0.5.
        final int Mpoly = 11;
        double [] poly = new double [Mpoly];
        poly [0] = 1.;
        poly [1] = 2.*x-1.;

        if (maxorder > 1)
          for (int i = 1; i < maxorder; i = i + 1) poly [i+1] = ((2.*i+1.)*(2.*x-1.)*poly [i]-i*poly [i-1])/(i+1.);

        return poly;
       }

     }
