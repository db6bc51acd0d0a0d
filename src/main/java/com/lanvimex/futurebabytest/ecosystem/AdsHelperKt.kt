package com.lanvimex.futurebabytest.ecosystem
