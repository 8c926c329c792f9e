package com.caverock.androidsvg;

/**
 * Holds a stylesheet together with the values that are copied
 * from one state to the next.
 */
public class StyleState
{
   public Styles.Stylesheet          stylesheet   = null;
   public Origin                     origin       = null;
   public PaintTypes.PaintReference  fillPaint    = null;
   public String                     fontFamily   = null;
   public PaintTypes.PaintReference  strokePaint  = null;

   public StyleState()
   {
   }


   /**
    * Copies references only; both states share the stylesheet, origin and paint objects.
    */
   public StyleState(StyleState other)
   {
      stylesheet  = other.stylesheet;
      origin      = other.origin;
      fillPaint   = other.fillPaint;
      fontFamily  = other.fontFamily;
      strokePaint = other.strokePaint;
   }


   public boolean  hasRules()
   {
      // False when there is no stylesheet, its rule list is null, or the list is empty.
      return stylesheet != null && (stylesheet.rules != null && stylesheet.rules.size() > 0);
   }

}
