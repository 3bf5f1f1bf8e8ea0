#!/usr/bin/env python3
"""Resolves the closure of Maven artifacts as Gradle would (the highest version wins) and prints one
g:a:v:type line per artifact, for the dependency list in pom.xml (KMP root artifacts must then be
swapped for their -jvm artifacts). usage: resolve-deps.py g:a:v[:type] ..."""
import sys, os, subprocess, re, xml.etree.ElementTree as ET
M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
def path(g,a,v,ext): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(coords):
    need=[c for c in coords if not os.path.exists(path(*c,'pom'))]
    if not need: return
    deps="".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in need)
    os.makedirs("/tmp/rsv",exist_ok=True)
    open("/tmp/rsv/pom.xml","w").write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    r=subprocess.run(["mvn","-q","-B","-f","/tmp/rsv/pom.xml","dependency:resolve"],capture_output=True,text=True)
    if r.returncode: 
        for c in need:
            if not os.path.exists(path(*c,'pom')):
                subprocess.run(["mvn","-q","-B","dependency:get",f"-Dartifact={c[0]}:{c[1]}:{c[2]}:pom","-Dtransitive=false"],capture_output=True)
def vkey(v):
    out=[]
    for p in re.split(r'[.\-]',v):
        out.append((1,int(p),'') if p.isdigit() else (0,0,p))
    # release > prerelease
    return out
def vcmp_key(v):
    parts=re.split(r'-',v,1)
    nums=[int(x) if x.isdigit() else 0 for x in parts[0].split('.')]
    while len(nums)<4: nums.append(0)
    return (nums, 1 if len(parts)==1 else 0, parts[1] if len(parts)>1 else '')
poms={}
def load(g,a,v):
    k=(g,a,v)
    if k in poms: return poms[k]
    fetch([k])
    if not os.path.exists(path(g,a,v,'pom')): sys.exit(f"MISSING {g}:{a}:{v}")
    t=ET.parse(path(g,a,v,'pom')).getroot()
    def f(e,n):
        x=e.find(NS+n); return x.text.strip() if x is not None and x.text else None
    props={}
    par=t.find(NS+'parent')
    pinfo=None
    if par is not None:
        pinfo=load(f(par,'groupId'),f(par,'artifactId'),f(par,'version'))
        props.update(pinfo['props'])
    pe=t.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    props['project.version']=v; props['project.groupId']=g; props['version']=v
    def sub(s):
        if s is None: return s
        for _ in range(5):
            s=re.sub(r'\$\{([^}]+)\}',lambda m: props.get(m.group(1),m.group(0)),s)
        return s
    dm=dict(pinfo['dm']) if pinfo else {}
    d=t.find(NS+'dependencyManagement')
    if d is not None:
        for e in d.iter(NS+'dependency'):
            gg,aa,vv=sub(f(e,'groupId')),sub(f(e,'artifactId')),sub(f(e,'version'))
            if f(e,'scope')=='import':
                dm.update(load(gg,aa,vv)['dm'])
            else: dm[(gg,aa)]=vv
    deps=[]
    ds=t.find(NS+'dependencies')
    if ds is not None:
        for e in ds.findall(NS+'dependency'):
            sc=f(e,'scope') or 'compile'
            if sc not in ('compile','runtime') or f(e,'optional')=='true': continue
            gg,aa=sub(f(e,'groupId')),sub(f(e,'artifactId'))
            vv=sub(f(e,'version')) or dm.get((gg,aa))
            if vv is None: print("noversion",g,a,gg,aa,file=sys.stderr); continue
            vv=vv.strip('[]()').split(',')[0]
            deps.append((gg,aa,vv,f(e,'type') or None))
    info={'props':props,'dm':dm,'deps':deps,'packaging':f(t,'packaging') or 'jar'}
    poms[k]=info; return info
best={}; types={}
queue=[]
for arg in sys.argv[1:]:
    p=arg.split(':'); queue.append((p[0],p[1],p[2])); 
    if len(p)>3: types[(p[0],p[1])]=p[3]
forced={(q[0],q[1]):q[2] for q in queue}
seen=set()
while queue:
    fetch([q for q in queue if q not in seen])
    nxt=[]
    for g,a,v in queue:
        if (g,a,v) in seen: continue
        seen.add((g,a,v))
        cur=best.get((g,a))
        if (g,a) in forced: v=forced[(g,a)]
        if cur is None or vcmp_key(v)>vcmp_key(cur): best[(g,a)]=v
        info=load(g,a,v)
        if (g,a) not in types: types[(g,a)]=info['packaging']
        for gg,aa,vv,tt in info['deps']:
            if tt and (gg,aa) not in types: types[(gg,aa)]=tt
            nxt.append((gg,aa,vv))
    queue=nxt
# drop superseded versions: recompute closure only from best versions
changed=True
while changed:
    changed=False
    reach=set(); st=[(g,a) for g,a in forced]
    while st:
        ga=st.pop()
        if ga in reach: continue
        reach.add(ga)
        for gg,aa,vv,tt in load(ga[0],ga[1],best[ga])['deps']:
            if (gg,aa) not in best or vcmp_key(vv)>vcmp_key(best[(gg,aa)]):
                best[(gg,aa)]=vv; changed=True
            st.append((gg,aa))
for (g,a) in sorted(reach):
    t=types.get((g,a),'jar')
    if t in ('bundle','maven-plugin'): t='jar'
    if t=='pom': continue
    print(f"{g}:{a}:{best[(g,a)]}:{t}")
