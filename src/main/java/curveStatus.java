 // #################################################
    // settings last applied, compared to find what must be recomputed
 // #################################################
class curveStatus implements PlotConstants
{
    
  /**
   * Scale indexes from the last update; needTrans compares them with the axis settings.
   */
  int xscale, yscale;
  /**
   * Per-curve copies for 32 curve slots. Every loop here runs to 32, so the input.curves arrays
   * must have at least that length.
   */
  boolean[] drawCurve=new boolean[32]; // for draw curve
    int[] method=new int[32];
    int[] minOrder=new int[32];
    int[] maxOrder=new int[32];
  boolean[] includeEnds=new boolean[32];
  boolean[] sort=new boolean[32];
  boolean[] noMean=new boolean[32];
    int intrpNumberPoints;
  

  curveStatus()
  {
    initialize();
  }

  void initialize()
  {
    xscale = 0;
    yscale = 0;
	for (int i=0; i<32; i++){
      drawCurve[i] = true;
      method[i] = 0;
      minOrder[i] = 0;
      maxOrder[i] = 15;
      includeEnds[i] = true;
      sort[i] = false;
      noMean[i] = false;
	}
    intrpNumberPoints = 401;
  }

  /**
   * Records the current input as applied, so needTrans and needIntrp return false until the input
   * changes again. drawCurve is copied, but neither check compares it, so changing it alone asks
   * for no recompute.
   */
  void update(plotInput input)
  {
    xscale = input.xAxis.scale;
    yscale = input.yAxis.scale;
	for (int i=0; i<32; i++){
      drawCurve[i] = input.curves.drawCurve[i];
      method[i] = input.curves.method[i];
      minOrder[i] = input.curves.minOrder[i];
      maxOrder[i] = input.curves.maxOrder[i];
      includeEnds[i] = input.curves.includeEnds[i];
      sort[i] = input.curves.sort[i];
      noMean[i] = input.curves.noMean[i];
	}
    intrpNumberPoints = input.style.intrpNumberPoints;
      MainWindow.trace("status update");
  }

    /**
     * True when a scale, sort, noMean or includeEnds setting differs from the last update; every
     * slot is checked even after a difference is found.
     */
    boolean needTrans(plotInput input) {
        boolean z = false;

        if (xscale != input.xAxis.scale){
            z = true;
        }
        if (yscale != input.yAxis.scale){
            z = true;
        }
        for (int i=0; i<32; i++){
            if (sort[i] != input.curves.sort[i]) {
                z = true;
            }
            if (noMean[i] != input.curves.noMean[i]) {
                z = true;
            }
            if (includeEnds[i] != input.curves.includeEnds[i]) {
                z = true;
            }
    	}
        return z;
    }   
    
    /**
     * True when method, either order, includeEnds or the interpolation point count differs.
     * includeEnds is in both checks, so changing it asks for both steps.
     */
    boolean needIntrp(plotInput input) {
        boolean z = false;

        for (int i=0; i<32; i++){
            if (method[i] != input.curves.method[i]) {
                z = true;
            }
            if (minOrder[i] != input.curves.minOrder[i]) {
                z = true;
            }
            if (maxOrder[i] != input.curves.maxOrder[i]) {
                z = true;
            }
            if (includeEnds[i] != input.curves.includeEnds[i]) {
                z = true;
            }
    	}
        if (intrpNumberPoints != input.style.intrpNumberPoints) {
            z = true;
        }
        return z;
    }   
    
}
